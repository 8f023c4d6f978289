package app.model;

import i.y2.u.k0;

import java.util.HashMap;
import java.util.List;

/**
 * Result of PageIndexBuilder: firstPage is 0 and pageCount is 0 when no verses matched.
 */
public final class SoraPageIndex {

    public final int soraNum;
    public final int firstPage;
    public final int pageCount;
    @k.c.a.d_2
    public final HashMap<Integer, List<Integer>> pagesAyaMap;
    @k.c.a.d_2
    public final HashMap<Integer, Integer> ayaPageMap;

    public SoraPageIndex(int soraNum, int firstPage, int pageCount,
                         @k.c.a.d_2 HashMap<Integer, List<Integer>> pagesAyaMap,
                         @k.c.a.d_2 HashMap<Integer, Integer> ayaPageMap) {
        k0.p(pagesAyaMap, "pagesAyaMap");
        k0.p(ayaPageMap, "ayaPageMap");
        this.soraNum = soraNum;
        this.firstPage = firstPage;
        this.pageCount = pageCount;
        this.pagesAyaMap = pagesAyaMap;
        this.ayaPageMap = ayaPageMap;
    }

    @k.c.a.d_2
    public final HashMap<Integer, Integer> getAyaPageMap() {
        // Returns the live map, so callers' changes alter this index.
        return this.ayaPageMap;
    }

    public final int getFirstPage() {
        return this.firstPage;
    }

    @k.c.a.d_2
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
