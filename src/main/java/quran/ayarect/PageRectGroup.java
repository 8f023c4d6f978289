/*
 * Collects the scaled rectangles of each aya on a page and finds which aya a point falls in.
 * Factory.groupRects turns AyaRect rows into a map from sora id to a map from aya number to
 * PageRectGroup, appending one Rect per row. findAyaAt then takes one inner map and returns the
 * aya number of a group whose rectangles contain the point. getRects returns the group's own list,
 * so callers that add to it change the group.
 */
package quran.ayarect;

import android.graphics.Rect;

import calvodex.RectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class PageRectGroup {
    /**
     * Factory holds no state, so this one shared instance serves every call.
     */
    public static final Factory Companion = new Factory(null);
    public final int ayaNum;
    public final int pageNo;
    public final int soraId;

    @NotNull
    public List<Rect> rects;

    public final int getAyaNum() {
        return this.ayaNum;
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    @NotNull
    public final List<Rect> getRects() {
        return this.rects;
    }

    public final int getSoraId() {
        return this.soraId;
    }

    public final void setRects(@NotNull List<Rect> rects) {
        Intrinsics.checkNotNullParameter(rects, "<set-?>");
        this.rects = rects;
    }

    /**
     * Starts with an empty ArrayList, so a new group's rects list is never null.
     */
    public PageRectGroup(int soraId, int pageNo, int ayaNum) {
        this.soraId = soraId;
        this.pageNo = pageNo;
        this.ayaNum = ayaNum;
        this.rects = new ArrayList<Rect>();
    }

    public static final class Factory {
        // Groups the scaled rects by sora id, then by aya number
        @NotNull
        public final HashMap<Integer, HashMap<Integer, PageRectGroup>> groupRects(@NotNull List<AyaRect> pageRects, float scale) {
            Intrinsics.checkNotNullParameter(pageRects, "pageRects");
            // An empty pageRects list yields an empty map.
            HashMap map = new HashMap();
            Iterator iterator = pageRects.iterator();

            while(iterator.hasNext()) {
                AyaRect rect = (AyaRect)iterator.next();
                if (!map.containsKey(rect.getSoraIdValue())) {
                    map.put(rect.getSoraIdValue(), new HashMap());
                }

                Object value = map.get(rect.getSoraIdValue());
                Intrinsics.checkNotNull(value);
                // A group is created for the first rect of each sora and aya pair and takes that
                // rect's pageNo. Later rects with the same pair join the group whatever their own
                // pageNo.
                if (!((HashMap)value).containsKey(rect.getAyaNumValue())) {
                    value = map.get(rect.getSoraIdValue());
                    Intrinsics.checkNotNull(value);
                    ((HashMap)value).put(rect.getAyaNumValue(), new PageRectGroup(rect.getSoraIdValue(), rect.getPageNoValue(), rect.getAyaNumValue()));
                }


                PageRectGroup group;
                List<Rect> rects;
                HashMap ayaGroups = (HashMap)map.get(rect.getSoraIdValue());
                // Both lookups were filled just above, so this branch runs once per input rect,
                // and rects are appended in input order.
                if (ayaGroups != null && (group = (PageRectGroup)ayaGroups.get(rect.getAyaNumValue())) != null && (rects = group.getRects()) != null) {
                    // Builds the Rect as left x, top y, right xMax, bottom yMax, then stores the
                    // Rect that RectUtils.applyScale returns for the given scale.
                    rects.add(RectUtils.applyScale(new Rect(rect.getXValue(), rect.getYValue(), rect.getXMaxValue(), rect.getYMaxValue()), scale));
                }
            }

            return map;
        }

        // Returns the key of the first group holding a rect at (x, y), or -1
        public final int findAyaAt(int x, int y, @NotNull HashMap<Integer, PageRectGroup> rectMap) {
            Intrinsics.checkNotNullParameter(rectMap, "rectMap");
            // HashMap iteration order is not specified, so when two groups both contain the point,
            // which aya number is returned is not fixed.
            Iterator iterator = rectMap.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                int ayaNum = (Integer)entry.getKey();
                // A match needs RectUtils.findContainingIndex to return 0 or more; an empty rect list
                // never matches.
                if (RectUtils.findContainingIndex(((PageRectGroup)entry.getValue()).getRects(), x, y) > -1) {
                    return ayaNum;
                }
            }

            return -1;
        }

        public Factory() {
        }

        /**
         * The marker is ignored; this only calls the no-arg constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

    }
}
