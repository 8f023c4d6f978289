/*
 * Reads rows of the ExportLine table as AyaRect objects: every row for one page, or only the rows
 * of that page that also carry the given sora id.
 */
package app.data.dao;

import quran.ayarect.AyaRect;

import androidx.room.Query;
import androidx.room.Dao;

import java.util.List;
import org.jetbrains.annotations.NotNull;

@Dao
public interface ExportLineDao {

    @Query("select * from ExportLine where PageNo = :pageNum")
    @NotNull
    List<AyaRect> getExportLinesByPage(int pageNum);

    @Query("select * from ExportLine where PageNo = :pageNum and SoraID = :soraNum")
    @NotNull
    List<AyaRect> getExportLinesByPageAndSora(int pageNum, int soraNum);
}
