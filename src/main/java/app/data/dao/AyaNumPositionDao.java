/*
 * Room query contract over the AyaNumPositions table: list every row for a PageNo, or find the
 * PageNo where a SoraID has AyaNum 1.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import quran.ayapos.AyaNumPositions;

import java.util.List;

@Dao
public interface AyaNumPositionDao {

  @Query("SELECT * FROM AyaNumPositions where PageNo= :pageNum ")
  List<AyaNumPositions> getPositionsByPage(int pageNum);

  @Query("SELECT PageNo FROM AyaNumPositions WHERE SoraID = :soraNum and AyaNum = 1")
  int getFirstAyaPage(int soraNum);
}
