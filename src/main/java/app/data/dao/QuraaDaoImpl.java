package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.quraa.QuraaRecord;

import java.util.ArrayList;
import java.util.List;

public final class QuraaDaoImpl
  implements QuraaDao
{
  public final RoomDatabase __db;
  
  public QuraaDaoImpl(RoomDatabase paramE0)
  {
    __db = paramE0;
  }
  
  @Override
  public List<QuraaRecord> getAllQuraa()
  {
    // No parameters, so the statement is created with zero bind slots.
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select * from Quraa order by Name", 0);
    
    __db.assertNotSuspendingTransaction();
    Cursor localCursor = DBUtil.query(__db, localH0, false, null);
    List<QuraaRecord> localArrayList;
    try
    {
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "ID");
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "Name");
      int k = CursorUtil.getColumnIndexOrThrow(localCursor, "Title");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "State");
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        QuraaRecord localQuraaRecord = new QuraaRecord();
        localQuraaRecord.setId(localCursor.getInt(i));
        localQuraaRecord.setName(localCursor.getString(j));
        localQuraaRecord.setTitle(localCursor.getString(k));
        localQuraaRecord.setState(localCursor.getInt(m));
        
        localArrayList.add(localQuraaRecord);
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
  public QuraaRecord getQuraaById(int paramInt)
  {
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select * from Quraa where ID = ?", 1);
    
    localH0.bindLong(1, paramInt);
    __db.assertNotSuspendingTransaction();
    RoomDatabase localE0 = __db;
    // Stays null when no row has the given ID.
    QuraaRecord localQuraaRecord = null;
    Cursor localCursor = DBUtil.query(localE0, localH0, false, null);
    try
    {
      // paramInt is reused for the ID column index after being bound.
      paramInt = CursorUtil.getColumnIndexOrThrow(localCursor, "ID");
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "Name");
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "Title");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "State");
      // ID is expected to match at most one row; only the first is mapped.
      if (localCursor.moveToFirst())
      {
        localQuraaRecord = new QuraaRecord();
        localQuraaRecord.setId(localCursor.getInt(paramInt));
        localQuraaRecord.setName(localCursor.getString(i));
        localQuraaRecord.setTitle(localCursor.getString(j));
        localQuraaRecord.setState(localCursor.getInt(m));
      }
    }
    finally
    {
      localCursor.close();
      localH0.release();
    }
    return localQuraaRecord;
  }
  
  @Override
  public List<QuraaRecord> getActiveQuraa()
  {
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select * from Quraa where State = 1 order by Name", 0);
    
    __db.assertNotSuspendingTransaction();
    Cursor localCursor = DBUtil.query(__db, localH0, false, null);
    List<QuraaRecord> localArrayList;
    try
    {
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "ID");
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "Name");
      int k = CursorUtil.getColumnIndexOrThrow(localCursor, "Title");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "State");
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        QuraaRecord localQuraaRecord = new QuraaRecord();
        localQuraaRecord.setId(localCursor.getInt(i));
        localQuraaRecord.setName(localCursor.getString(j));
        localQuraaRecord.setTitle(localCursor.getString(k));
        localQuraaRecord.setState(localCursor.getInt(m));
        
        localArrayList.add(localQuraaRecord);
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
  public QuraaRecord getFirst()
  {
    // Runs the full ordered query and reads just the first row; the other rows are fetched but
    // discarded.
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select * from Quraa where State = 1 order by Name", 0);
    
    __db.assertNotSuspendingTransaction();
    RoomDatabase localE0 = __db;
    // Returned as null when no entry has State 1.
    QuraaRecord localQuraaRecord = null;
    Cursor localCursor = DBUtil.query(localE0, localH0, false, null);
    try
    {
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "ID");
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "Name");
      int k = CursorUtil.getColumnIndexOrThrow(localCursor, "Title");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "State");
      // Column indexes are looked up before the move, so an empty result still succeeds and leaves
      // the record null.
      if (localCursor.moveToFirst())
      {
        localQuraaRecord = new QuraaRecord();
        localQuraaRecord.setId(localCursor.getInt(i));
        localQuraaRecord.setName(localCursor.getString(j));
        localQuraaRecord.setTitle(localCursor.getString(k));
        localQuraaRecord.setState(localCursor.getInt(m));
      }
    }
    finally
    {
      localCursor.close();
      localH0.release();
    }
    return localQuraaRecord;
  }
}
