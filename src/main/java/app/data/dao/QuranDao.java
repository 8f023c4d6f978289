/*
 * Declares read-only queries on the quran table that return Verse rows: one sora in aya order,
 * every verse, a substring search on SearchText, an aya range, and the count of distinct pages a
 * sora spans.
 */
package app.data.dao;

import app.quran.core.model.db.verse.Verse;

import androidx.room.Query;
import androidx.room.Dao;

import java.util.List;
import org.jetbrains.annotations.NotNull;

@Dao
public interface QuranDao {
    @Query("select * from quran where SoraNum = :soraNum order by AyaNum")
    @NotNull
    List<Verse> getVersesBySora(int soraNum);

    /**
     * No ORDER BY, so row order is left to SQLite.
     */
    @Query("select * from Quran")
    @NotNull
    List<Verse> getAllVerses();

    @Query("select * from Quran where SearchText like  '%' || :searchText || '%' ")
    @NotNull
    List<Verse> searchVerses(@NotNull String searchText);

    @Query("select count(DISTINCT PageNum) from quran where SoraNum = :soraNum")
    int countPagesInSora(int soraNum);

    @Query("select * from Quran where SoraNum = :soraNum and AyaNum >= :from and AyaNum <= :to order by AyaNum")
    @NotNull
    List<Verse> getVersesInRange(int soraNum, int from, int to);
}
