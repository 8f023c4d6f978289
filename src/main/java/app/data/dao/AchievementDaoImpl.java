/*
 * Runs the achievement table's SQL against one RoomDatabase. Two adapters, built once in the
 * constructor, hold the insert and delete statements and bind an Achievement's six int fields into
 * them. The query method builds Achievement objects from a cursor. Writes run inside a transaction
 * that commits only if the adapter call returns normally. Reads acquire a pooled statement, bind
 * the three filter values, and close the cursor and release the statement in a finally block. Each
 * public method asserts it is not inside a suspending transaction before it touches the database.
 */
package app.data.dao;

import android.database.Cursor;

import app.db.user.Achievement;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class AchievementDaoImpl implements AchievementDao {
    /**
     * Shared by both adapters and all three methods; every statement and transaction goes through
     * this database.
     */
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<Achievement> __insertionAdapterOfAchievement;
    public final EntityDeletionOrUpdateAdapter<Achievement> __deletionAdapterOfAchievement;

    public AchievementDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Created once here and kept for every insertAchievement call.
        this.__insertionAdapterOfAchievement = new EntityInsertionAdapter<Achievement>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `achievement` (`userId`,`manhagId`,`manhagTypeId`,`soraNum`,`ayaFrom`,`ayaTo`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Achievement entity) {
                // Bind positions 1 to 6 follow the column list in the SQL above; reordering one
                // side without the other stores values in the wrong columns.
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getManhagId());
                statement.bindLong(3, entity.getManhagTypeId());
                statement.bindLong(4, entity.getSoraNum());
                statement.bindLong(5, entity.getAyaFrom());
                statement.bindLong(6, entity.getAyaTo());
            }
        };
        // The WHERE clause names all six columns, so only a row equal to the achievement in every
        // field is removed.
        this.__deletionAdapterOfAchievement = new EntityDeletionOrUpdateAdapter<Achievement>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `achievement` WHERE `userId` = ? AND `manhagId` = ? AND `manhagTypeId` = ? AND `soraNum` = ? AND `ayaFrom` = ? AND `ayaTo` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Achievement entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getManhagId());
                statement.bindLong(3, entity.getManhagTypeId());
                statement.bindLong(4, entity.getSoraNum());
                statement.bindLong(5, entity.getAyaFrom());
                statement.bindLong(6, entity.getAyaTo());
            }
        };
    }

    @Override
    public List<Achievement> queryAchievements(int userId, int manhagId, int manhagTypeId) {
        // The 3 is the pooled statement's argument count and must match the three ? placeholders.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from achievement where userId = ? and manhagId = ? and manhagTypeId = ?", 3);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, manhagId);
        _statement.bindLong(3, manhagTypeId);
        this.__db.assertNotSuspendingTransaction();
        // false asks DBUtil not to copy the cursor, and null means no cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        List<Achievement> result;
        try {
            // Columns are found by name once, before the loop; a missing column throws here
            // instead of reading a wrong index.
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfManhagId = CursorUtil.getColumnIndexOrThrow(_cursor, "manhagId");
            int _cursorIndexOfManhagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "manhagTypeId");
            int _cursorIndexOfSoraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "soraNum");
            int _cursorIndexOfAyaFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaFrom");
            int _cursorIndexOfAyaTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaTo");
            // Presized to the row count; with no matching rows the loop never runs and an empty
            // list is returned.
            result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                int _tmpManhagId = _cursor.getInt(_cursorIndexOfManhagId);
                int _tmpManhagTypeId = _cursor.getInt(_cursorIndexOfManhagTypeId);
                int _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
                int _tmpAyaFrom = _cursor.getInt(_cursorIndexOfAyaFrom);
                int _tmpAyaTo = _cursor.getInt(_cursorIndexOfAyaTo);
                Achievement _item = new Achievement(_tmpUserId, _tmpManhagId, _tmpManhagTypeId, _tmpSoraNum, _tmpAyaFrom, _tmpAyaTo);
                result.add(_item);
            }
        } finally {
            // Runs even if reading throws, so the cursor closes and the statement goes back to the
            // pool; neither is used after this.
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    @Override
    public void insertAchievement(Achievement achievement) {
        this.__db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only if insert returns, and endTransaction then
        // commits; if insert throws, endTransaction rolls the REPLACE back.
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfAchievement.insert(achievement);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAchievement(Achievement achievement) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();

        try {
            // handle runs the DELETE for this entity; if no row matches, nothing changes and no
            // error is raised.
            this.__deletionAdapterOfAchievement.handle(achievement);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }
}
