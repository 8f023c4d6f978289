/*
 * Implements AyaNumPositionDao with statements run on the shared RoomDatabase. Each method takes a
 * pooled RoomSQLiteQuery, binds its int argument as a long at index 1, opens a cursor through
 * DBUtil and maps the rows. The cursor is closed and the statement released in a finally block, so
 * both are freed even when mapping throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import quran.ayapos.AyaNumPositions;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class AyaNumPositionDaoImpl implements AyaNumPositionDao {
  /**
   * Database every query runs against; set once in the constructor and never replaced.
   */
  private final RoomDatabase __db;


  public AyaNumPositionDaoImpl(RoomDatabase __db) {
    this.__db = __db;

  }

  @Override
  @SuppressWarnings("unchecked")
  public List<AyaNumPositions> getPositionsByPage(int pageNum) {
    final String _sql = "SELECT * FROM AyaNumPositions where PageNo= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNum);
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // read is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if a column is absent, so a renamed column fails here instead of reading the wrong data.
      final int _cursorIndexOfAyaID = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaID");
      final int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaNum");
      final int _cursorIndexOfSoraID = CursorUtil.getColumnIndexOrThrow(_cursor, "SoraID");
      final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PageNo");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "X");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "Y");
      final int _cursorIndexOfXMax = CursorUtil.getColumnIndexOrThrow(_cursor, "XMax");
      final int _cursorIndexOfYMax = CursorUtil.getColumnIndexOrThrow(_cursor, "YMax");
      // Sized to the row count; a page with no rows gives an empty list, not null.
      final List<AyaNumPositions> _result = new ArrayList<AyaNumPositions>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AyaNumPositions _item;
        final int _tmpAyaID;
        _tmpAyaID = _cursor.getInt(_cursorIndexOfAyaID);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpSoraID;
        _tmpSoraID = _cursor.getInt(_cursorIndexOfSoraID);
        final int _tmpPageNo;
        _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        final int _tmpXMax;
        _tmpXMax = _cursor.getInt(_cursorIndexOfXMax);
        final int _tmpYMax;
        _tmpYMax = _cursor.getInt(_cursorIndexOfYMax);
        // Argument order must match the AyaNumPositions constructor: AyaID, AyaNum, SoraID,
        // PageNo, then X, Y, XMax, YMax. All are ints, so a swap still compiles.
        _item = new AyaNumPositions(_tmpAyaID,_tmpAyaNum,_tmpSoraID,_tmpPageNo,_tmpX,_tmpY,_tmpXMax,_tmpYMax);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public int getFirstAyaPage(int soraNum) {
    final String _sql = "SELECT PageNo FROM AyaNumPositions WHERE SoraID = ? and AyaNum = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // soraNum fills the single placeholder; AyaNum = 1 is fixed in the SQL.
    _statement.bindLong(_argIndex, soraNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Only the first row is read: if several rows share the SoraID with AyaNum 1, the first one
      // the cursor returns wins.
      if (_cursor.moveToFirst()) {
        // Column 0 is PageNo, the only selected column.
        _result = _cursor.getInt(0);
      } else {
        // No matching row returns 0 instead of throwing.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
