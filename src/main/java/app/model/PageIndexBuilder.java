/*
 * Turns the verses of one sora range, read through the quran DAO, into a SoraPageIndex that links
 * pages to their ayas and ayas to their page. The DAO is obtained once from
 * QuranDatabase.getInstance in the constructor, and each buildPageIndex call runs one query.
 */
package app.model;

import android.content.Context;

import app.data.dao.QuranDao;
import app.quran.core.model.db.verse.Verse;

import com.renlatec.qurandeaf.model.db.QuranDatabase;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds a page index for a range of ayas in a sora:
 * two HashMaps (page to ayas and aya to page).
 */
public final class PageIndexBuilder {
    public final QuranDao quranDao;
    @NotNull
    public final Context context;

    public PageIndexBuilder(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.quranDao = QuranDatabase.Companion.getInstance(this.context).getAyaDao();
    }

    @NotNull
    public final Context getContext() {
        return this.context;
    }

    @NotNull
    public final SoraPageIndex buildPageIndex(int soraNum, int fromAya, int toAya) {
        List<Verse> verses = this.quranDao.getVersesInRange(soraNum, fromAya, toAya);
        // The first verse in aya order sets firstPage; an empty range, such as fromAya greater
        // than toAya, gives 0.
        int firstPage = verses.isEmpty() ^ true ? verses.get(0).getPageNum() : 0;
        HashMap pagesAyaMap = new HashMap();
        HashMap ayaPageMap = new HashMap();

        // Example: ayas 5 and 6 on page 10 and aya 7 on page 11 give pagesAyaMap {10=[5, 6],
        // 11=[7]}, ayaPageMap {5=10, 6=10, 7=11}, firstPage 10 and pageCount 2; a page's list is
        // created on its first aya.
        for(Object item : verses) {
            Verse verse = (Verse)item;
            int ayaNum = verse.getAyaNum();
            int pageNum = verse.getPageNum();
            ayaPageMap.put(ayaNum, pageNum);
            ArrayList ayaList = (ArrayList) pagesAyaMap.get(pageNum);
            if (ayaList == null) {
                ayaList = new ArrayList();
                pagesAyaMap.put(pageNum, ayaList);
            }

            ayaList.add(verse.getAyaNum());
        }

        // The count of distinct pages seen, not last page minus first.
        int pageCount = pagesAyaMap.size();
        return new SoraPageIndex(soraNum, firstPage, pageCount, pagesAyaMap, ayaPageMap);
    }
}
