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
  
  public ZayaDaoImpl(RoomDatabase paramE0)
  {
    __db = paramE0;
  }
  
  @Override
  public List<AyahEntity> getAyatsInRange(int paramInt1, int paramInt2, int paramInt3)
  {
    // Bind order must stay sura, lower bound, upper bound to match the placeholders.
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select * from ZAYA where ZSORANUM = ? and ZAYANUM >= ? and ZAYANUM <= ?", 3);
    
    localH0.bindLong(1, paramInt1);
    localH0.bindLong(2, paramInt2);
    localH0.bindLong(3, paramInt3);
    __db.assertNotSuspendingTransaction();
    Cursor localCursor = DBUtil.query(__db, localH0, false, null);
    List<AyahEntity> localArrayList;
    try
    {
      // From here the three parameters hold column indexes, not the requested sura and range.
      paramInt1 = CursorUtil.getColumnIndexOrThrow(localCursor, "Z_PK");
      paramInt2 = CursorUtil.getColumnIndexOrThrow(localCursor, "Z_ENT");
      paramInt3 = CursorUtil.getColumnIndexOrThrow(localCursor, "Z_OPT");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "ZAYANUM");
      int n = CursorUtil.getColumnIndexOrThrow(localCursor, "ZID");
      int i1 = CursorUtil.getColumnIndexOrThrow(localCursor, "ZSTARTAYA");
      int i2 = CursorUtil.getColumnIndexOrThrow(localCursor, "ZSORANUM");
      int i3 = CursorUtil.getColumnIndexOrThrow(localCursor, "ZBASMALAH");
      int i4 = CursorUtil.getColumnIndexOrThrow(localCursor, "ZFROMTIME");
      int i5 = CursorUtil.getColumnIndexOrThrow(localCursor, "ZTOTIME");
      int i6 = CursorUtil.getColumnIndexOrThrow(localCursor, "ZFILENAME");
      // Capacity comes from the row count; no match gives an empty list.
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        // ZFROMTIME and ZTOTIME are read as floats; every other numeric column is read as an int.
        AyahEntity localAyahEntity = new AyahEntity(localCursor.getInt(paramInt1), localCursor.getInt(paramInt2), localCursor.getInt(paramInt3), localCursor.getInt(m), localCursor.getInt(n), localCursor.getInt(i1), localCursor.getInt(i2), localCursor.getInt(i3), localCursor.getFloat(i4), localCursor.getFloat(i5), localCursor.getString(i6));
        
        localArrayList.add(localAyahEntity);
      }
    }
    finally
    {
      // Closing in finally keeps the cursor from leaking if a constructor or getter throws.
      localCursor.close();
      localH0.release();
    }
    return localArrayList;
  }
}
