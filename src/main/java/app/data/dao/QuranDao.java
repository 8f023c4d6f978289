package app.data.dao;

import app.quran.core.model.db.verse.Verse;

import d.b0.z;

import java.util.List;

@d.b0.b
public interface QuranDao {
    @z("select * from quran where SoraNum = :soraNum order by AyaNum")
    @k.c.a.d_2
    List<Verse> getVersesBySora(int soraNum);

    @z("select * from Quran")
    @k.c.a.d_2
    List<Verse> getAllVerses();

    /**
     * The text is matched as a substring anywhere in SearchText; wildcard characters inside it are
     * not escaped.
     */
    @z("select * from Quran where SearchText like  '%' || :searchText || '%' ")
    @k.c.a.d_2
    List<Verse> searchVerses(@k.c.a.d_2 String searchText);

    /**
     * Returns 0 for a sora with no rows.
     */
    @z("select count(DISTINCT PageNum) from quran where SoraNum = :soraNum")
    int countPagesInSora(int soraNum);

    /**
     * Both bounds are inclusive; from greater than to yields an empty list.
     */
    @z("select * from Quran where SoraNum = :soraNum and AyaNum >= :from and AyaNum <= :to order by AyaNum")
    @k.c.a.d_2
    List<Verse> getVersesInRange(int soraNum, int from, int to);
}
