package app.data.dao;

import android.database.Cursor;

import app.db.user.Achievement;

import d.b0.e0;
import d.b0.h0;

import java.util.ArrayList;
import java.util.List;

public final class AchievementDaoImpl implements AchievementDao {
    public final e0 __db;
    public final d.b0.j_2<Achievement> __insertionAdapterOfAchievement;
    public final d.b0.i_2<Achievement> __deletionAdapterOfAchievement;

    /**
     * Statement adapters bind columns in the same order as the column lists in their SQL.
     */
    public AchievementDaoImpl(e0 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAchievement = new d.b0.j_2<Achievement>(__db) {
            @Override
            public String d() {
                return "INSERT OR REPLACE INTO `achievement` (`userId`,`manhagId`,`manhagTypeId`,`soraNum`,`ayaFrom`,`ayaTo`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void g(d.e0.a.h_2 statement, Achievement entity) {
                statement.bindLong(1, entity.getUserId());
                statement.bindLong(2, entity.getManhagId());
                statement.bindLong(3, entity.getManhagTypeId());
                statement.bindLong(4, entity.getSoraNum());
                statement.bindLong(5, entity.getAyaFrom());
                statement.bindLong(6, entity.getAyaTo());
            }
        };
        this.__deletionAdapterOfAchievement = new d.b0.i_2<Achievement>(__db) {
            @Override
            public String d() {
                // Deletes only rows where all six columns equal the given entity.
                return "DELETE FROM `achievement` WHERE `userId` = ? AND `manhagId` = ? AND `manhagTypeId` = ? AND `soraNum` = ? AND `ayaFrom` = ? AND `ayaTo` = ?";
            }

            @Override
            public void g(d.e0.a.h_2 statement, Achievement entity) {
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
        h0 _statement = h0.d("select * from achievement where userId = ? and manhagId = ? and manhagTypeId = ?", 3);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, manhagId);
        _statement.bindLong(3, manhagTypeId);
        // Runs before the query is opened, on the same database the adapters use.
        this.__db.b();
        Cursor _cursor = d.b0.v0.c_2.d(this.__db, _statement, false, null);

        List<Achievement> result;
        try {
            int _cursorIndexOfUserId = d.b0.v0.b.c(_cursor, "userId");
            int _cursorIndexOfManhagId = d.b0.v0.b.c(_cursor, "manhagId");
            int _cursorIndexOfManhagTypeId = d.b0.v0.b.c(_cursor, "manhagTypeId");
            int _cursorIndexOfSoraNum = d.b0.v0.b.c(_cursor, "soraNum");
            int _cursorIndexOfAyaFrom = d.b0.v0.b.c(_cursor, "ayaFrom");
            int _cursorIndexOfAyaTo = d.b0.v0.b.c(_cursor, "ayaTo");
            // Sized to the row count so the list does not grow while reading.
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
            // Cursor and statement are always released, even if reading a column throws.
            _cursor.close();
            _statement.release();
        }

        return result;
    }

    @Override
    public void insertAchievement(Achievement achievement) {
        // Each write runs in its own transaction; the call before the finally marks it successful,
        // so without it the finally ends the transaction without committing.
        this.__db.b();
        this.__db.c();

        try {
            this.__insertionAdapterOfAchievement.i(achievement);
            this.__db.A();
        } finally {
            // Ending the transaction in finally means a failed write leaves no partial change.
            this.__db.i();
        }
    }

    @Override
    public void deleteAchievement(Achievement achievement) {
        this.__db.b();
        this.__db.c();

        try {
            this.__deletionAdapterOfAchievement.h(achievement);
            this.__db.A();
        } finally {
            this.__db.i();
        }

    }
}
