package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.db.sora.Sora;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SoraDaoImpl
  implements SoraDao
{
  public final RoomDatabase __db;
  
  public SoraDaoImpl(RoomDatabase paramE0)
  {
    __db = paramE0;
  }
  
  @Override
  public List<Sora> getAllSoras()
  {
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select * from Sora", 0);
    
    __db.assertNotSuspendingTransaction();
    Cursor localCursor = DBUtil.query(__db, localH0, false, null);
    List<Sora> localArrayList;
    try
    {
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "SoraNum");
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "SoraName");
      int k = CursorUtil.getColumnIndexOrThrow(localCursor, "AyatCount");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "Type");
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        Sora localSora = new Sora();
        localSora.setSoraNum(localCursor.getInt(i));
        localSora.setSoraName(localCursor.getString(j));
        localSora.setAyatCount(localCursor.getInt(k));
        localSora.setType(localCursor.getInt(m));
        
        localArrayList.add(localSora);
      }
    }
    finally
    {
      localCursor.close();
      localH0.release();
    }
    return localArrayList;
  }
  
  @Override
  public List<Sora> getSorasByIds(List<Integer> paramList)
  {
    // The query text is built at run time because the number of placeholders depends on the list
    // size.
    StringBuilder localStringBuilder = StringUtil.newStringBuilder();
    
    localStringBuilder.append("select ");
    localStringBuilder.append("*");
    localStringBuilder.append(" from Sora where SoraNum in (");
    // An empty list gives "in ()" with no bind slots, so no rows are selected.
    int k = paramList.size();
    // one placeholder per id
    StringUtil.appendPlaceholders(localStringBuilder, k);
    localStringBuilder.append(")");
    // Slot count must equal the number of placeholders added above.
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire(localStringBuilder.toString(), k + 0);
    
    // Bind positions are 1-based and follow the list's iteration order.
    int j = 1;
    Iterator<Integer> localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      Integer localInteger = localIterator.next();
      // A null id is bound as SQL NULL, which never equals any SoraNum under "in", so it matches
      // no row.
      if (localInteger == null) {
        localH0.bindNull(j);
      } else {
        localH0.bindLong(j, localInteger.intValue());
      }
      j++;
    }
    __db.assertNotSuspendingTransaction();
    Cursor localCursor = DBUtil.query(__db, localH0, false, null);
    List<Sora> localArrayList;
    try
    {
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "SoraNum");
      // j and k are reused here as column indexes after binding has finished.
      j = CursorUtil.getColumnIndexOrThrow(localCursor, "SoraName");
      k = CursorUtil.getColumnIndexOrThrow(localCursor, "AyatCount");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "Type");
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        Sora localSora = new Sora();
        localSora.setSoraNum(localCursor.getInt(i));
        localSora.setSoraName(localCursor.getString(j));
        localSora.setAyatCount(localCursor.getInt(k));
        localSora.setType(localCursor.getInt(m));
        
        localArrayList.add(localSora);
      }
    }
    finally
    {
      // Statement is released together with the cursor on every exit path.
      localCursor.close();
      localH0.release();
    }
    return localArrayList;
  }
}
