/*
 * Implements ExportLineDao by reading ExportLine rows into AyaRect objects, either for one PageNo
 * or for one PageNo and SoraID together. Both methods bind their int arguments into a pooled
 * RoomSQLiteQuery, resolve the nine columns by name, map each row through the nine-argument
 * AyaRect constructor, and close the cursor and release the statement in finally. Their mapping
 * code is identical, so a column change has to be made in both methods.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import quran.ayarect.AyaRect;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ExportLineDaoImpl implements ExportLineDao {
  /**
   * Database both queries run on; set once in the constructor.
   */
  private final RoomDatabase __db;


  public ExportLineDaoImpl(RoomDatabase __db) {
    this.__db = __db;

  }

  @Override
  @SuppressWarnings("unchecked")
  public List<AyaRect> getExportLinesByPage(int pageNum) {
    final String _sql = "select * from ExportLine where PageNo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // pageNum is bound as a long at index 1, the only placeholder.
    _statement.bindLong(_argIndex, pageNum);
    // Stops the call inside a suspending transaction before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow makes a missing or renamed column fail here rather than reading the
      // wrong data.
      final int _cursorIndexOfRecID = CursorUtil.getColumnIndexOrThrow(_cursor, "RecID");
      final int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaNum");
      final int _cursorIndexOfSoraID = CursorUtil.getColumnIndexOrThrow(_cursor, "SoraID");
      final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PageNo");
      final int _cursorIndexOfLineNum = CursorUtil.getColumnIndexOrThrow(_cursor, "LineNum");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "X");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "Y");
      final int _cursorIndexOfXMax = CursorUtil.getColumnIndexOrThrow(_cursor, "XMax");
      final int _cursorIndexOfYMax = CursorUtil.getColumnIndexOrThrow(_cursor, "YMax");
      // Sized to the row count; a page with no rows gives an empty list, not null.
      final List<AyaRect> _result = new ArrayList<AyaRect>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AyaRect _item;
        final int _tmpRecID;
        _tmpRecID = _cursor.getInt(_cursorIndexOfRecID);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpSoraID;
        _tmpSoraID = _cursor.getInt(_cursorIndexOfSoraID);
        final int _tmpPageNo;
        _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmpLineNum;
        _tmpLineNum = _cursor.getInt(_cursorIndexOfLineNum);
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        final int _tmpXMax;
        _tmpXMax = _cursor.getInt(_cursorIndexOfXMax);
        final int _tmpYMax;
        _tmpYMax = _cursor.getInt(_cursorIndexOfYMax);
        // Argument order RecID, AyaNum, SoraID, PageNo, LineNum, X, Y, XMax, YMax must match the
        // AyaRect constructor; all are ints, so a swap still compiles.
        _item = new AyaRect(_tmpRecID,_tmpAyaNum,_tmpSoraID,_tmpPageNo,_tmpLineNum,_tmpX,_tmpY,_tmpXMax,_tmpYMax);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the statement returned to the
      // pool on every path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<AyaRect> getExportLinesByPageAndSora(int pageNum, int soraNum) {
    // Both filters must hold, so only rows for that SoraID on that page are returned.
    final String _sql = "select * from ExportLine where PageNo = ? and SoraID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // pageNum fills the first placeholder and soraNum the second; swapping them would query a
    // different page and sora.
    _statement.bindLong(_argIndex, pageNum);
    _argIndex = 2;
    _statement.bindLong(_argIndex, soraNum);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRecID = CursorUtil.getColumnIndexOrThrow(_cursor, "RecID");
      final int _cursorIndexOfAyaNum = CursorUtil.getColumnIndexOrThrow(_cursor, "AyaNum");
      final int _cursorIndexOfSoraID = CursorUtil.getColumnIndexOrThrow(_cursor, "SoraID");
      final int _cursorIndexOfPageNo = CursorUtil.getColumnIndexOrThrow(_cursor, "PageNo");
      final int _cursorIndexOfLineNum = CursorUtil.getColumnIndexOrThrow(_cursor, "LineNum");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "X");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "Y");
      final int _cursorIndexOfXMax = CursorUtil.getColumnIndexOrThrow(_cursor, "XMax");
      final int _cursorIndexOfYMax = CursorUtil.getColumnIndexOrThrow(_cursor, "YMax");
      // Empty when the sora has no rows on the page.
      final List<AyaRect> _result = new ArrayList<AyaRect>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AyaRect _item;
        final int _tmpRecID;
        _tmpRecID = _cursor.getInt(_cursorIndexOfRecID);
        final int _tmpAyaNum;
        _tmpAyaNum = _cursor.getInt(_cursorIndexOfAyaNum);
        final int _tmpSoraID;
        _tmpSoraID = _cursor.getInt(_cursorIndexOfSoraID);
        final int _tmpPageNo;
        _tmpPageNo = _cursor.getInt(_cursorIndexOfPageNo);
        final int _tmpLineNum;
        _tmpLineNum = _cursor.getInt(_cursorIndexOfLineNum);
        final int _tmpX;
        _tmpX = _cursor.getInt(_cursorIndexOfX);
        final int _tmpY;
        _tmpY = _cursor.getInt(_cursorIndexOfY);
        final int _tmpXMax;
        _tmpXMax = _cursor.getInt(_cursorIndexOfXMax);
        final int _tmpYMax;
        _tmpYMax = _cursor.getInt(_cursorIndexOfYMax);
        // Same argument order as in getExportLinesByPage.
        _item = new AyaRect(_tmpRecID,_tmpAyaNum,_tmpSoraID,_tmpPageNo,_tmpLineNum,_tmpX,_tmpY,_tmpXMax,_tmpYMax);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed before the statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
