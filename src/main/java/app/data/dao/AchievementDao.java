/*
 * Declares the Room calls on the achievement table: insert-or-replace, delete, and a lookup of
 * rows for one user, manhag id and manhag type id. AchievementDaoImpl carries out each call
 * against the database.
 */
package app.data.dao;

import app.db.user.Achievement;

import androidx.room.Query;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;
import org.jetbrains.annotations.NotNull;

@Dao
public interface AchievementDao {

    /**
     * Conflict strategy REPLACE replaces an existing row, matching the INSERT OR REPLACE statement in
     * the implementation.
     */
    @Insert(
            onConflict = OnConflictStrategy.REPLACE
    )
    void insertAchievement(@NotNull Achievement achievement);

    @Delete
    void deleteAchievement(@NotNull Achievement achievement);

    /**
     * All three filters must match; when no row does, the result is an empty list.
     */
    @Query("select * from achievement where userId = :userId and manhagId = :manhagId and manhagTypeId = :manhagTypeId")
    @NotNull
    List<Achievement> queryAchievements(int userId, int manhagId, int manhagTypeId);
}
