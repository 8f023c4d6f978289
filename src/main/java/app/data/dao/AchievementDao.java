package app.data.dao;

import app.db.user.Achievement;

import d.b0.z;

import java.util.List;

@d.b0.b
public interface AchievementDao {

    /**
     * Conflict strategy 1 replaces an existing row, matching the INSERT OR REPLACE statement in
     * the implementation.
     */
    @d.b0.s(
            onConflict = 1
    )
    void insertAchievement(@k.c.a.d_2 Achievement achievement);

    @d.b0.f_2
    void deleteAchievement(@k.c.a.d_2 Achievement achievement);

    /**
     * Returns an empty list when nothing matches.
     */
    @z("select * from achievement where userId = :userId and manhagId = :manhagId and manhagTypeId = :manhagTypeId")
    @k.c.a.d_2
    List<Achievement> queryAchievements(int userId, int manhagId, int manhagTypeId);
}
