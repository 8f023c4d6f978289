/*
 * Declares one Room query returning the ZAYA rows of a sura whose ZAYANUM lies in an inclusive
 * range.
 */
package app.data.dao;

import androidx.room.Query;
import androidx.room.Dao;

import app.db.ayah.AyahEntity;

import java.util.List;
import org.jetbrains.annotations.NotNull;

@Dao
public abstract interface ZayaDao
{
  @Query("select * from ZAYA where ZSORANUM = :soraNum and ZAYANUM >= :ayaFrom and ZAYANUM <= :ayaTo")
  @NotNull
  public abstract List<AyahEntity> getAyatsInRange(int soraNum, int ayaFrom, int ayaTo);
}
