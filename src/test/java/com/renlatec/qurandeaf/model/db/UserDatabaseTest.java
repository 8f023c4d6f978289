/*
 * Exercises UserDatabase's DAOs the way the app's jobs use them: inserting and renaming a user,
 * storing the chosen reader, bookmarks and achievements, and deleting a user. The singleton is
 * closed before and after each test, so rows from one test never reach another. Users are inserted
 * through the local insertUser helper, which puts the row id Room returns on the object.
 */
package com.renlatec.qurandeaf.model.db;

import static com.renlatec.qurandeaf.TestSupport.closeUserDatabase;
import static com.renlatec.qurandeaf.TestSupport.storedUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.db.user.UserReader;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDatabaseTest {
    /**
     * Opened inside each test, after the closing step has cleared the singleton.
     */
    private UserDatabase db;

    @Before
    @After
    public void closeDatabase() {
        closeUserDatabase();
    }

    /**
     * Only the name is set, and every other field keeps its User default; the long row id from the
     * insert is narrowed to int.
     */
    private User insertUser(String name) {
        User user = new User();
        user.setName(name);
        user.setId((int) db.getUserDao().insertUser(user));
        return user;
    }

    @Test
    public void theQueriesOfTheJobs() {
        Context context = RuntimeEnvironment.getApplication();
        db = UserDatabase.Companion.getDatabase(context);
        User user = insertUser("first");
        // A positive id shows the insert returned a generated row id.
        assertTrue(user.getId() > 0);

        user.setName("renamed");
        db.getUserDao().updateUser(user);
        // storedUser reads the row back through getAllUsers, so this checks what was stored, not
        // the object in memory.
        assertEquals("renamed", storedUser(user.getId()).getName());

        // The chosen reader, bookmark and achievement are replaced, not duplicated.
        db.getUserDao().insertUserReader(new UserReader(user.getId(), 1));
        db.getUserDao().insertUserReader(new UserReader(user.getId(), 2));
        // getUserReader returns the later reader, 2.
        assertEquals(2, db.getUserDao().getUserReader(user.getId()).getReaderId());

        db.bookMarkDao().insert(new Bookmark(user.getId(), 1, 1, 114, 2, 1, 3));
        // Both bookmarks share the user and the next two keys, so the one with ayah 3 replaces the
        // first; a lookup with a different third key finds nothing.
        db.bookMarkDao().insert(new Bookmark(user.getId(), 1, 1, 114, 3, 1, 3));
        assertEquals(3, db.bookMarkDao().getBookmark(user.getId(), 1, 1).getAyaNum());
        assertNull(db.bookMarkDao().getBookmark(user.getId(), 1, 2));

        Achievement achievement = new Achievement(user.getId(), 1, 1, 114, 1, 3);
        db.achievementDao().insertAchievement(achievement);
        // Inserting the same achievement twice leaves one row, so with the different one the query
        // returns two.
        db.achievementDao().insertAchievement(achievement);
        db.achievementDao().insertAchievement(new Achievement(user.getId(), 1, 1, 114, 4, 6));
        List<Achievement> achievements = db.achievementDao().queryAchievements(user.getId(), 1, 1);
        assertEquals(2, achievements.size());
        // Deleting by the same object removes only that row, leaving the other achievement.
        db.achievementDao().deleteAchievement(achievement);
        assertEquals(1, db.achievementDao().queryAchievements(user.getId(), 1, 1).size());
    }

    @Test
    public void deletingAUserRemovesItsBookmarksAchievementsAndReader() {
        db = UserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
        User gone = insertUser("gone");
        User kept = insertUser("kept");
        for (User user : new User[] {gone, kept}) {
            db.getUserDao().insertUserReader(new UserReader(user.getId(), 1));
            db.bookMarkDao().insert(new Bookmark(user.getId(), 1, 1, 114, 2, 1, 3));
            db.achievementDao().insertAchievement(new Achievement(user.getId(), 1, 1, 114, 1, 3));
        }

        // Only the user row is deleted directly; the checks below show its reader, bookmark and
        // achievement go with it while the other user's rows stay.
        db.getUserDao().deleteUser(gone);

        assertNull(storedUser(gone.getId()));
        assertNull(db.getUserDao().getUserReader(gone.getId()));
        assertNull(db.bookMarkDao().getBookmark(gone.getId(), 1, 1));
        assertTrue(db.achievementDao().queryAchievements(gone.getId(), 1, 1).isEmpty());
        assertNotNull(storedUser(kept.getId()));
        assertNotNull(db.getUserDao().getUserReader(kept.getId()));
        assertNotNull(db.bookMarkDao().getBookmark(kept.getId(), 1, 1));
        assertEquals(1, db.achievementDao().queryAchievements(kept.getId(), 1, 1).size());
    }
}
