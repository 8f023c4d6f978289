/*
 * Keeps, in final fields, one sora range's page index: the sora number, first page, page count and
 * the two lookup maps built from the same verses.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;

public final class SoraPageIndex {

    public final int soraNum;
    public final int firstPage;
    public final int pageCount;
    @NotNull
    public final HashMap<Integer, List<Integer>> pagesAyaMap;
    @NotNull
    public final HashMap<Integer, Integer> ayaPageMap;

    public SoraPageIndex(int soraNum, int firstPage, int pageCount,
                         @NotNull HashMap<Integer, List<Integer>> pagesAyaMap,
                         @NotNull HashMap<Integer, Integer> ayaPageMap) {
        // Null maps are rejected with an exception before any field is set.
        Intrinsics.checkNotNullParameter(pagesAyaMap, "pagesAyaMap");
        Intrinsics.checkNotNullParameter(ayaPageMap, "ayaPageMap");
        this.soraNum = soraNum;
        this.firstPage = firstPage;
        this.pageCount = pageCount;
        this.pagesAyaMap = pagesAyaMap;
        this.ayaPageMap = ayaPageMap;
    }

    /**
     * Returns the stored map itself, not a copy, so changes made by a caller show up in this
     * index.
     */
    @NotNull
    public final HashMap<Integer, Integer> getAyaPageMap() {
        return this.ayaPageMap;
    }

    public final int getFirstPage() {
        return this.firstPage;
    }

    @NotNull
    public final HashMap<Integer, List<Integer>> getPagesAyaMap() {
        return this.pagesAyaMap;
    }

    public final int getPageCount() {
        return this.pageCount;
    }

    public final int getSoraNum() {
        return this.soraNum;
    }
}
