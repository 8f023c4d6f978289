/*
 * Implements ZayaDao by binding the sura number and both range ends, reading every matching ZAYA
 * row into an AyahEntity, then closing the cursor and releasing the statement in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.ayah.AyahEntity;

import java.util.ArrayList;
import java.util.List;

public final class ZayaDaoImpl
  implements ZayaDao
{
  public final RoomDatabase __db;
  
  public ZayaDaoImpl(RoomDatabase database)
  {
    __db = database;
  }
  
  @Override
  public List<AyahEntity> getAyatsInRange(int soraNum, int ayaFrom, int ayaTo)
  {
    // Both bounds are inclusive: soraNum 2, ayaFrom 5, ayaTo 7 returns the rows with ZAYANUM 5, 6
    // and 7. If ayaFrom is greater than ayaTo, the result is an empty list. No ORDER BY is given.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from ZAYA where ZSORANUM = ? and ZAYANUM >= ? and ZAYANUM <= ?", 3);
    
    statement.bindLong(1, soraNum);
    statement.bindLong(2, ayaFrom);
    statement.bindLong(3, ayaTo);
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    List<AyahEntity> result;
    try
    {
      // All eleven columns are resolved by name before the loop, so a missing column throws before
      // any row is read.
      int pkIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Z_PK");
      int entIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Z_ENT");
      int optIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Z_OPT");
      int ayaNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZAYANUM");
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZID");
      int startAyaIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZSTARTAYA");
      int soraNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZSORANUM");
      int basmalahIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZBASMALAH");
      int fromTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZFROMTIME");
      int toTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZTOTIME");
      int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ZFILENAME");
      result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        // Arguments are positional, so their order must match the AyahEntity constructor;
        // ZFROMTIME and ZTOTIME are read as floats, ZFILENAME as a string and the rest as ints.
        AyahEntity ayah = new AyahEntity(cursor.getInt(pkIndex), cursor.getInt(entIndex), cursor.getInt(optIndex), cursor.getInt(ayaNumIndex), cursor.getInt(idIndex), cursor.getInt(startAyaIndex), cursor.getInt(soraNumIndex), cursor.getInt(basmalahIndex), cursor.getFloat(fromTimeIndex), cursor.getFloat(toTimeIndex), cursor.getString(fileNameIndex));
        
        result.add(ayah);
      }
    }
    finally
    {
      cursor.close();
      statement.release();
    }
    return result;
  }
}
