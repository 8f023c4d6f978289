/*
 * Implements QuraaDao by running each query against one RoomDatabase and copying ID, Name, Title
 * and State into new QuraaRecord objects through their setters. The list methods return every
 * matching row, possibly as an empty list. getQuraaById and getFirst keep only the first row and
 * return null when the query yields none. Every method acquires a pooled statement, queries and
 * maps the rows, then closes the cursor and releases the statement in a finally block.
 */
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
  
  public QuraaDaoImpl(RoomDatabase database)
  {
    __db = database;
  }
  
  @Override
  public List<QuraaRecord> getAllQuraa()
  {
    // The second argument is the number of placeholders, zero here because nothing is bound.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Quraa order by Name", 0);
    
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    List<QuraaRecord> result;
    try
    {
      // Column indexes are resolved once before the loop; a missing column throws here.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
      int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "State");
      // Pre-sized to the row count; no rows give an empty list rather than null.
      result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        QuraaRecord record = new QuraaRecord();
        record.setId(cursor.getInt(idIndex));
        record.setName(cursor.getString(nameIndex));
        record.setTitle(cursor.getString(titleIndex));
        record.setState(cursor.getInt(stateIndex));
        
        result.add(record);
      }
    }
    finally
    {
      cursor.close();
      statement.release();
    }
    return result;
  }
  
  @Override
  public QuraaRecord getQuraaById(int id)
  {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Quraa where ID = ?", 1);
    
    statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    // Stays null unless a row with the given ID exists, so callers receive null for an unknown ID.
    QuraaRecord record = null;
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    try
    {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
      int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "State");
      // Only the first returned row is mapped, so if several rows shared the ID the rest would be
      // ignored.
      if (cursor.moveToFirst())
      {
        record = new QuraaRecord();
        record.setId(cursor.getInt(idIndex));
        record.setName(cursor.getString(nameIndex));
        record.setTitle(cursor.getString(titleIndex));
        record.setState(cursor.getInt(stateIndex));
      }
    }
    finally
    {
      cursor.close();
      statement.release();
    }
    return record;
  }
  
  @Override
  public List<QuraaRecord> getActiveQuraa()
  {
    // State is compared to the literal 1, so a row with any other value, including NULL, is left
    // out.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Quraa where State = 1 order by Name", 0);
    
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    List<QuraaRecord> result;
    try
    {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
      int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "State");
      result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        QuraaRecord record = new QuraaRecord();
        record.setId(cursor.getInt(idIndex));
        record.setName(cursor.getString(nameIndex));
        record.setTitle(cursor.getString(titleIndex));
        record.setState(cursor.getInt(stateIndex));
        
        result.add(record);
      }
    }
    finally
    {
      cursor.close();
      statement.release();
    }
    return result;
  }
  
  @Override
  public QuraaRecord getFirst()
  {
    // Same query text as getActiveQuraa, so the record returned is the active entry whose Name
    // sorts first.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Quraa where State = 1 order by Name", 0);
    
    __db.assertNotSuspendingTransaction();
    QuraaRecord record = null;
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    try
    {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Name");
      int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Title");
      int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "State");
      // If no row has State 1, record stays null and null is returned.
      if (cursor.moveToFirst())
      {
        record = new QuraaRecord();
        record.setId(cursor.getInt(idIndex));
        record.setName(cursor.getString(nameIndex));
        record.setTitle(cursor.getString(titleIndex));
        record.setState(cursor.getInt(stateIndex));
      }
    }
    finally
    {
      cursor.close();
      statement.release();
    }
    return record;
  }
}
