/*
 * Declares Room queries that read the Sora table, returning either every row or only rows whose
 * SoraNum appears in a given id list.
 */
package app.data.dao;

import androidx.room.Query;
import androidx.room.Dao;

import app.db.sora.Sora;

import java.util.List;
import org.jetbrains.annotations.NotNull;

@Dao
public abstract interface SoraDao
{
  @Query("select * from Sora")
  @NotNull
  public abstract List<Sora> getAllSoras();
  
  @Query("select * from Sora where SoraNum in (:ids)")
  @NotNull
  public abstract List<Sora> getSorasByIds(@NotNull List<Integer> ids);
}
