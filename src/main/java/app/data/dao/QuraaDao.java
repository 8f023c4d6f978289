/*
 * Declares the Room queries for the Quraa table: all rows or only those with State 1, both sorted
 * by Name, one row by ID, or the first active row.
 */
package app.data.dao;

import androidx.room.Query;
import androidx.room.Dao;

import app.db.quraa.QuraaRecord;

import java.util.List;
import org.jetbrains.annotations.NotNull;

@Dao
public abstract interface QuraaDao
{
  @Query("select * from Quraa order by Name")
  @NotNull
  public abstract List<QuraaRecord> getAllQuraa();
  
  @Query("select * from Quraa where ID = :id")
  @NotNull
  public abstract QuraaRecord getQuraaById(int id);
  
  @Query("select * from Quraa where State = 1 order by Name")
  @NotNull
  public abstract List<QuraaRecord> getActiveQuraa();
  
  @Query("select * from Quraa where State = 1 order by Name")
  @NotNull
  public abstract QuraaRecord getFirst();
}
