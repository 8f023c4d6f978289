/*
 * Room queries: ManhagSora rows selected through manhag by five ids, AyatVideo rows by SuraNum,
 * and one SeekPosition by SuraNum and AyaNum.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import app.db.info.AyatVideo;
import app.db.info.ManhagSora;

import java.util.List;

@Dao
public interface ManhagSoraDao {

  /**
   * The inner join keeps only manhagSora rows whose manhagId matches a manhag row with all five
   * ids equal.
   */
  @Query(
      "select manhagSora.* from manhagSora inner join manhag on manhagSora.manhagId = manhag.manhagId where manhag.countryId = :country and  "
          + "manhag.systemId = :system and manhag.stageId = :stage and manhag.stageLevelId = :level and manhag.termId = :term")
  List<ManhagSora> getManhagSoras(int country, int system, int stage, int level, int term);

  @Query("select * from AyatVideo where SuraNum = :soraNum")
  List<AyatVideo> getAyatVideos(int soraNum);

  @Query("select SeekPosition from AyatVideo where SuraNum = :soraNum and AyaNum = :ayaNum")
  int getSeekPosition(int soraNum, int ayaNum);

}
