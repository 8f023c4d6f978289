/*
 * Implements BookmarkDao over the shared RoomDatabase. Reads bind their int arguments into a
 * pooled RoomSQLiteQuery, map cursor rows into Bookmark through its seven-argument constructor,
 * and close the cursor and release the statement in finally. Writes go through one
 * EntityInsertionAdapter built in the constructor that issues INSERT OR REPLACE, so a row clashing
 * with an existing key or unique constraint replaces the old row instead of failing.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.user.Bookmark;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BookmarkDaoImpl implements BookmarkDao {
  /**
   * Database all reads and the insert run on; fixed at construction.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; holds the INSERT OR REPLACE text and the binding of Bookmark fields
   * to its placeholders.
   */
  private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

  public BookmarkDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
      @Override
      public String createQuery() {
        // Column order here must match the bind indexes 1 to 7 below.
        return "INSERT OR REPLACE INTO `bookmark` (`userId`,`manhagId`,`manhagTypeId`,`soraNum`,`ayaNum`,`ayaFrom`,`ayaTo`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookmark value) {
        // Each getter fills the placeholder at the same position in the column list; SQLite bind
        // indexes start at 1.
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getManhagId());
        stmt.bindLong(3, value.getManhagTypeId());
        stmt.bindLong(4, value.getSoraNum());
        stmt.bindLong(5, value.getAyaNum());
        stmt.bindLong(6, value.getAyaFrom());
        stmt.bindLong(7, value.getAyaTo());
      }
    };
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<Bookmark> getBookmarks(int userId) {
    final String _sql = "select * from bookmark where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // userId fills the only placeholder.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes resolved by name, so the mapping holds if column order in the table changes; a
      // missing column throws here.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfManhagId = CursorUtil.getColumnIndexOrThrow(_cursor, "manhagId");
      final int _cursorIndexOfManhagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "manhagTypeId");
      final int _cursorIndexOfSoraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "soraNum");
      final int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaNum");
      final int _cursorIndexOfAyaFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaFrom");
      final int _cursorIndexOfAyaTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaTo");
      // Sized to the row count; a user with no bookmarks gives an empty list, not null.
      final List<Bookmark> _result = new ArrayList<Bookmark>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Bookmark _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpManhagId;
        _tmpManhagId = _cursor.getInt(_cursorIndexOfManhagId);
        final int _tmpManhagTypeId;
        _tmpManhagTypeId = _cursor.getInt(_cursorIndexOfManhagTypeId);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpAyaFrom;
        _tmpAyaFrom = _cursor.getInt(_cursorIndexOfAyaFrom);
        final int _tmpAyaTo;
        _tmpAyaTo = _cursor.getInt(_cursorIndexOfAyaTo);
        // Argument order follows the columns: userId, manhagId, manhagTypeId, soraNum, ayaNum,
        // ayaFrom, ayaTo. All are ints, so a swap still compiles.
        _item = new Bookmark(_tmpUserId,_tmpManhagId,_tmpManhagTypeId,_tmpSoraNum,_tmpAyaNum,_tmpAyaFrom,_tmpAyaTo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(Bookmark item) {
    // Refuses to run inside a suspending transaction, then wraps the single insert in its own
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmark.insert(item);
      // Marks the transaction for commit; if insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on both paths, committing or rolling back and ending the transaction.
      __db.endTransaction();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public Bookmark getBookmark(int userId, int manhagId, int manhagTypeId) {
    // Three positional arguments bound in order: userId at 1, manhagId at 2, manhagTypeId at 3.
    final String _sql = "select * from bookmark where userId = ? and manhagId = ? and manhagTypeId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, manhagId);
    _argIndex = 3;
    _statement.bindLong(_argIndex, manhagTypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfManhagId = CursorUtil.getColumnIndexOrThrow(_cursor, "manhagId");
      final int _cursorIndexOfManhagTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "manhagTypeId");
      final int _cursorIndexOfSoraNum = CursorUtil.getColumnIndexOrThrow(_cursor, "soraNum");
      final int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaNum");
      final int _cursorIndexOfAyaFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaFrom");
      final int _cursorIndexOfAyaTo = CursorUtil.getColumnIndexOrThrow(_cursor, "ayaTo");
      final Bookmark _result;
      // Only the first row is mapped; any further rows matching the triple are ignored.
      if(_cursor.moveToFirst()) {
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpManhagId;
        _tmpManhagId = _cursor.getInt(_cursorIndexOfManhagId);
        final int _tmpManhagTypeId;
        _tmpManhagTypeId = _cursor.getInt(_cursorIndexOfManhagTypeId);
        final int _tmpSoraNum;
        _tmpSoraNum = _cursor.getInt(_cursorIndexOfSoraNum);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpAyaFrom;
        _tmpAyaFrom = _cursor.getInt(_cursorIndexOfAyaFrom);
        final int _tmpAyaTo;
        _tmpAyaTo = _cursor.getInt(_cursorIndexOfAyaTo);
        _result = new Bookmark(_tmpUserId,_tmpManhagId,_tmpManhagTypeId,_tmpSoraNum,_tmpAyaNum,_tmpAyaFrom,_tmpAyaTo);
      } else {
        // No match returns null rather than throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
