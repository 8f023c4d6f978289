/*
 * Implements SoraDao against one RoomDatabase, mapping SoraNum, SoraName, AyatCount and Type into
 * new Sora objects through setters. getAllSoras runs a fixed query. getSorasByIds builds its SQL
 * at call time because the IN list needs one placeholder per id. Both methods close the cursor and
 * release the statement in a finally block.
 */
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
  
  public SoraDaoImpl(RoomDatabase database)
  {
    __db = database;
  }
  
  @Override
  public List<Sora> getAllSoras()
  {
    // No ORDER BY, so row order is whatever SQLite returns.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from Sora", 0);
    
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    List<Sora> result;
    try
    {
      int soraNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SoraNum");
      int soraNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SoraName");
      int ayatCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyatCount");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
      result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        Sora sora = new Sora();
        sora.setSoraNum(cursor.getInt(soraNumIndex));
        sora.setSoraName(cursor.getString(soraNameIndex));
        sora.setAyatCount(cursor.getInt(ayatCountIndex));
        sora.setType(cursor.getInt(typeIndex));
        
        result.add(sora);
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
  public List<Sora> getSorasByIds(List<Integer> ids)
  {
    StringBuilder queryBuilder = StringUtil.newStringBuilder();
    
    queryBuilder.append("select ");
    queryBuilder.append("*");
    queryBuilder.append(" from Sora where SoraNum in (");
    int idCount = ids.size();
    // one placeholder per id
    StringUtil.appendPlaceholders(queryBuilder, idCount);
    queryBuilder.append(")");
    // The argument count equals the list size; for ids [2, 5, 2] the text is "select * from Sora
    // where SoraNum in (?,?,?)" with three arguments.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(queryBuilder.toString(), idCount + 0);
    
    // SQLite argument positions start at 1, and the iterator order fixes which id goes to which
    // placeholder.
    int argIndex = 1;
    Iterator<Integer> iterator = ids.iterator();
    while (iterator.hasNext())
    {
      Integer id = iterator.next();
      // A null element is bound as SQL NULL, which never equals SoraNum, so it matches no row.
      if (id == null) {
        statement.bindNull(argIndex);
      } else {
        statement.bindLong(argIndex, id.intValue());
      }
      argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // Duplicate ids select a row only once, and without ORDER BY the rows need not follow the
    // order of ids; [2, 5, 2] yields one row each for 2 and 5.
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    List<Sora> result;
    try
    {
      int soraNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SoraNum");
      int soraNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SoraName");
      int ayatCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyatCount");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Type");
      result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        Sora sora = new Sora();
        sora.setSoraNum(cursor.getInt(soraNumIndex));
        sora.setSoraName(cursor.getString(soraNameIndex));
        sora.setAyatCount(cursor.getInt(ayatCountIndex));
        sora.setType(cursor.getInt(typeIndex));
        
        result.add(sora);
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
