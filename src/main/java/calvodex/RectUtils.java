/*
 * Geometry helpers on android.graphics.Rect, centred on coalesce, which merges many boxes into
 * fewer larger blocks. coalesce copies its input and groups rects whose tops lie near a row's
 * first top, then unions each row. It sorts those unions by top and left, merges vertically
 * adjacent ones whose left and right edges match, sorts again and hands the result to
 * regulateEdges. regulateEdges snaps nearby vertical edges together and closes gaps and overlaps
 * between consecutive rects. Rect.union and unionAll mutate their receiver, so the work is done on
 * copies and the caller's rects are left unchanged.
 */
package calvodex;

import android.graphics.Rect;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class RectUtils {

    @NotNull
    public static final Rect applyScale(@NotNull Rect $this$applyScale, float scale) {
        Intrinsics.checkNotNullParameter($this$applyScale, "$this$applyScale");
        // Scales in place and returns the same Rect. The float product is truncated toward zero,
        // so left 15 with scale 0.5 becomes 7.
        $this$applyScale.left = (int)(scale * ((float)$this$applyScale.left));
        $this$applyScale.top = (int)(scale * ((float)$this$applyScale.top));
        $this$applyScale.right = (int)(scale * ((float)$this$applyScale.right));
        $this$applyScale.bottom = (int)(scale * ((float)$this$applyScale.bottom));
        return $this$applyScale;
    }

    public static boolean containsPoint(@NotNull Rect $this$isInside, int x, int y) {
        Intrinsics.checkNotNullParameter($this$isInside, "$this$isInside");
        // All four edges count as inside, unlike Rect.contains, which excludes right and bottom.
        // Rect(0,0,10,10) contains (10,10) here.
        return x >= $this$isInside.left && x <= $this$isInside.right && y >= $this$isInside.top && y <= $this$isInside.bottom;
    }

    public static int findContainingIndex(@NotNull List<Rect> $this$isInside, int x, int y) {
        Intrinsics.checkNotNullParameter($this$isInside, "$this$isInside");
        int i = 0;

        // Uses the same inclusive test and returns the first matching index, so overlapping rects
        // resolve to the lower index. It returns -1 when none match, including for an empty list.
        for(int size = $this$isInside.size(); i < size; ++i) {
            if (x >= ((Rect)$this$isInside.get(i)).left && x <= ((Rect)$this$isInside.get(i)).right && y >= ((Rect)$this$isInside.get(i)).top && y <= ((Rect)$this$isInside.get(i)).bottom) {
                return i;
            }
        }

        return -1;
    }

    @NotNull
    public static final List<Rect> coalesce(@NotNull List<Rect> $this$coalesced, int closeness) {
        Intrinsics.checkNotNullParameter($this$coalesced, "$this$coalesced");
        //First group those rectangles sticking roughly at the same height from the top
        Map yMap = groupByMinY(copyRects($this$coalesced), closeness);
        // Iteration follows the HashMap returned by groupByMinY, whose order is unspecified, which
        // is why the unions are sorted afterwards.
        LinkedHashMap rowUnions = new LinkedHashMap(MapsKt.mapCapacity(yMap.size()));
        for(Object element : yMap.entrySet()) {
            rowUnions.put(((Map.Entry)element).getKey(), unionAll((List) ((Map.Entry)element).getValue()));
        }
        //Then group those rectangles from that result sticking roughly at the same left-right sides
        Map xMap = groupByLeftAndRight(CollectionsKt.toMutableList(CollectionsKt.sortedWith(rowUnions.values(), ComparisonsKt.compareBy(TopSelector.INSTANCE, LeftSelector.INSTANCE))), closeness);
        LinkedHashMap columnUnions = new LinkedHashMap(MapsKt.mapCapacity(xMap.size()));
        Iterator entryIterator = xMap.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry element;
            element = (Map.Entry)entryIterator.next();
            columnUnions.put(element.getKey(), unionAll((List)element.getValue()));
        }
        //And finally sort the whole bunch with the same top-left criterion and regulate the edges
        return regulateEdges(CollectionsKt.toMutableList(CollectionsKt.sortedWith(columnUnions.values(), ComparisonsKt.compareBy(TopKeySelector.INSTANCE, LeftKeySelector.INSTANCE))), closeness);
    }


    @NotNull
    public static final List<Rect> regulateEdges(@NotNull List<Rect> $this$edgesRegulated, int roughInclination) {
        Intrinsics.checkNotNullParameter($this$edgesRegulated, "$this$edgesRegulated");
        // Every later step mutates these copies in place, so the caller's list and rects are not
        // touched.
        List rectList = copyRects($this$edgesRegulated);
        //Align the left and right edges of rects whose edges lie roughly on the same vertical lines
        Iterator rectIterator = rectList.iterator();
        while (rectIterator.hasNext()) {
            Rect rect = (Rect)rectIterator.next();
            int commonLeft = rect.left;
            int commonRight = rect.right;
            //Find the lowest left and the biggest right among the edges close to this rect's edges
            Iterator otherIterator = rectList.iterator();
            while (otherIterator.hasNext()) {
                Rect other = (Rect) otherIterator.next();
                // rect is itself in rectList, so commonLeft never exceeds rect.left. With lefts
                // 100, 103 and 110 and roughInclination 5, the rect at 103 gets commonLeft 100,
                // because 110 is 7 away.
                if (Math.abs(rect.left - other.left) <= roughInclination) {
                    commonLeft = Math.min(commonLeft, other.left);
                }
                if (Math.abs(rect.right - other.right) <= roughInclination) {
                    commonRight = Math.max(commonRight, other.right);
                }
            }
            //Merge to those lefts and rights if the given threshold isn't exceeded
            Iterator mergeIterator = rectList.iterator();
            while (mergeIterator.hasNext()) {
                Rect other = (Rect) mergeIterator.next();
                // Tested against commonLeft, not rect.left, so any rect within range of the common
                // edge snaps to it. In the example, 103 becomes 100 and 110 stays. Later
                // iterations see these already-snapped values.
                if (Math.abs(commonLeft - other.left) <= roughInclination) {
                    other.left = commonLeft;
                }
                if (Math.abs(commonRight - other.right) <= roughInclination) {
                    other.right += commonRight - other.right;
                }
            }
        }
        //Now remove the overlaps and gaps between consecutive rects vertically
        if (rectList.size() > 1) {
            // pos is the last index. Each rect is compared only with the one before it in list
            // order, and coalesce passes a list sorted by top.
            int pos = rectList.size() - 1;
            if (1 <= pos) {
                for(int i = 1; ; ++i) {
                    // If the current top doesn't exceed the previous bottom, close any gap between them
                    if (((Rect)rectList.get(i)).top >= ((Rect)rectList.get(i - 1)).bottom) {
                        // A top equal to the previous bottom is left as is. A top less than the
                        // previous bottom goes to the else branch, which moves it down to that
                        // bottom, so 45 becomes 50.
                        if (((Rect)rectList.get(i)).top > ((Rect)rectList.get(i - 1)).bottom) {
                            // On a gap, the narrower rect of the pair is stretched, and on equal
                            // widths the current one is. With previous bottom 50, current top 60
                            // and widths 80 and 100, the previous bottom becomes 60.
                            if (((Rect)rectList.get(i - 1)).width() < ((Rect)rectList.get(i)).width()) {
                                ((Rect)rectList.get(i - 1)).bottom += Math.abs(((Rect)rectList.get(i - 1)).bottom - ((Rect)rectList.get(i)).top);
                            } else {
                                ((Rect)rectList.get(i)).top = ((Rect)rectList.get(i - 1)).bottom;
                            }
                        }
                    } else {
                        //If it exceeds, set the current top to the previous bottom
                        ((Rect)rectList.get(i - 1)).width();
                        ((Rect)rectList.get(i)).width();
                        ((Rect)rectList.get(i)).top = ((Rect)rectList.get(i - 1)).bottom;
                    }
                    if (i == pos) {
                        break;
                    }
                }
            }
        }
        return rectList;
    }

    @NotNull
    public static final HashMap<Rect, List<Rect>> groupByLeftAndRight(@NotNull List<Rect> $this$groupedRoughlyByLeftAndRight, int closePlace) {
        Intrinsics.checkNotNullParameter($this$groupedRoughlyByLeftAndRight, "$this$groupedRoughlyByLeftAndRight");
        // Each key is the growing union of its group. A new group's first rect is both its key and
        // its first member, so unions into the key also change that member.
        HashMap result = new HashMap();
        Iterator iterator = $this$groupedRoughlyByLeftAndRight.iterator();

        while(iterator.hasNext()) {
            Rect element = (Rect)iterator.next();
            Iterator keyIterator = result.keySet().iterator();
            boolean isNewGroup;
            do {
                if (!keyIterator.hasNext()) {
                    isNewGroup = true;
                    break;
                }

                Rect key = (Rect)keyIterator.next();
                // A rect joins only if its left and right edges are both within closePlace of the
                // key's, and either its top is near the key's bottom or its bottom is near the
                // key's top. With key (0,0,100,50), rect (2,52,98,90) and closePlace 5, it joins
                // and the key becomes (0,0,100,90).
                if (Math.abs(element.left - key.left) > closePlace || Math.abs(element.right - key.right) > closePlace || Math.abs(element.top - key.bottom) > closePlace && Math.abs(element.bottom - key.top) > closePlace) {
                    continue;
                }

                List group = (List) result.get(key);
                if (group != null) {
                    group.add(element);
                }

                group = (List) result.get(key);
                // The key is removed before the union changes its hash code, then put back
                result.remove(key);
                key.union(element);
                Intrinsics.checkNotNullExpressionValue(key, "key");
                Intrinsics.checkNotNull(group);
                result.put(key, group);
                isNewGroup = false;
                // Stops at the first matching key in HashMap order, so a rect joins at most one
                // group. Keys that grow toward each other are never merged.
                break;
            } while(true);

            if (isNewGroup) {
                result.put(element, CollectionsKt.mutableListOf(element));
            }
        }

        return result;
    }

    @NotNull
    public static final HashMap<Integer, List<Rect>> groupByMinY(@NotNull List<Rect> $this$groupedRoughlyByMinY, int closePlace) {
        Intrinsics.checkNotNullParameter($this$groupedRoughlyByMinY, "$this$groupedRoughlyByMinY");
        HashMap result = new HashMap();
        Iterator iterator = $this$groupedRoughlyByMinY.iterator();

        while(iterator.hasNext()) {
            Rect element = (Rect)iterator.next();
            Iterator keyIterator = result.keySet().iterator();
            boolean isNewGroup;

            do {
                if (!keyIterator.hasNext()) {
                    isNewGroup = true;
                    break;
                }

                Integer key = (Integer)keyIterator.next();
                // Keys stay as the top of each group's first rect, so distance is measured from
                // that top and does not chain. With closePlace 5, tops 0, 4 and 8 give groups
                // {0,4} and {8}.
                if (Math.abs(element.top - key.intValue()) <= closePlace) {
                    List group = (List) result.get(key);
                    if (group != null) {
                        group.add(element);
                    }

                    isNewGroup = false;
                    break;
                }
            } while(true);

            if (isNewGroup) {
                result.put(element.top, CollectionsKt.mutableListOf(element));
            }
        }

        return result;
    }

    @NotNull
    public static final Rect unionAll(@NotNull List<Rect> $this$unified) {
        Intrinsics.checkNotNullParameter($this$unified, "$this$unified");
        // An empty list yields a new empty Rect. Otherwise the first rect is grown in place by
        // each later one and returned. Rect.union ignores empty rects, and an empty accumulator
        // takes the other rect's bounds.
        if ($this$unified.isEmpty()) {
            return new Rect();
        } else {
            Iterator iterator = $this$unified.iterator();
            if (!iterator.hasNext()) {
                throw new UnsupportedOperationException("Empty collection can't be reduced.");
            } else {
                Object accumulator = iterator.next();

                while (iterator.hasNext()) {
                    Rect next = (Rect) iterator.next();
                    Rect rect = (Rect) accumulator;
                    rect.union(next);
                    accumulator = rect;
                }

                return (Rect) accumulator;
            }
        }
    }

    @NotNull
    public static final Rect copyRect(@NotNull Rect $this$copy) {
        Intrinsics.checkNotNullParameter($this$copy, "$this$copy");
        // A new Rect with the same four edges, so later in-place edits leave the source alone.
        return new Rect($this$copy.left, $this$copy.top, $this$copy.right, $this$copy.bottom);
    }

    @NotNull
    public static final List<Rect> copyRects(@NotNull List<Rect> $this$copy) {
        Intrinsics.checkNotNullParameter($this$copy, "$this$copy");
        // Returns a new ArrayList of copies in the same order. An empty input gives an empty list.
        List copies = new ArrayList();
        Iterator iterator = $this$copy.iterator();
        while(iterator.hasNext()) {
            Rect item = (Rect)iterator.next();
            copies.add(copyRect(item));
        }
        return copies;
    }

}
