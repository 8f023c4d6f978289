/*
 * Runs three read-only SQLite queries through one RoomDatabase and maps the rows into ManhagSora
 * and AyatVideo objects for the ManhagSoraDao interface. getManhagSoras joins manhagSora to manhag
 * and filters on five manhag columns. getSeekPosition reads one SeekPosition for a sura and aya,
 * and getAyatVideos reads every AyatVideo row of a sura. Each method acquires a pooled statement,
 * binds its arguments by 1-based position and runs the query. It then maps the rows and, in a
 * finally block, closes the cursor and releases the statement, so both happen even when mapping
 * throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.db.info.AyatVideo;
import app.db.info.ManhagSora;

import java.util.ArrayList;
import java.util.List;

public final class AyatVideoDaoImpl
  implements ManhagSoraDao
{
  /**
   * Database shared by all three queries; this class only reads from it.
   */
  public final RoomDatabase __db;
  
  public AyatVideoDaoImpl(RoomDatabase database)
  {
    __db = database;
  }
  
  @Override
  public List<ManhagSora> getManhagSoras(int country, int system, int stage, int level, int term)
  {
    // Only manhagSora columns are selected, so the join acts purely as a filter; the five
    // placeholders are bound in the same order as the method parameters.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select manhagSora.* from manhagSora inner join manhag on manhagSora.manhagId = manhag.manhagId where manhag.countryId = ? and  manhag.systemId = ? and manhag.stageId = ? and manhag.stageLevelId = ? and manhag.termId = ?", 5);
    
    statement.bindLong(1, country);
    statement.bindLong(2, system);
    statement.bindLong(3, stage);
    statement.bindLong(4, level);
    statement.bindLong(5, term);
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    List<ManhagSora> result;
    try
    {
      // Each lookup throws if the column is missing from the result, so a schema change fails here
      // rather than reading the wrong column.
      int manhagIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manhagId");
      int soraIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "soraId");
      int manhagTypeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "manhagTypeId");
      int ayaFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ayaFrom");
      int ayaToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ayaTo");
      int sortIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sortId");
      int videoUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "videoUrl");
      // Pre-sized to the row count; an empty result gives an empty list, not null.
      result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        ManhagSora manhagSora = new ManhagSora(cursor.getInt(manhagIdIndex), cursor.getInt(soraIdIndex), cursor.getInt(manhagTypeIdIndex), cursor.getInt(ayaFromIndex), cursor.getInt(ayaToIndex), cursor.getInt(sortIdIndex), cursor.getString(videoUrlIndex));
        
        result.add(manhagSora);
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
  public int getSeekPosition(int soraNum, int ayaNum)
  {
    // A single column is selected, so the value is read by index 0 instead of by name.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select SeekPosition from AyatVideo where SuraNum = ? and AyaNum = ?", 2);
    
    statement.bindLong(1, soraNum);
    statement.bindLong(2, ayaNum);
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    try
    {
      int seekPosition;
      // Only the first row is used; with no matching row the method returns 0, which callers
      // cannot tell apart from a stored position of 0.
      if (cursor.moveToFirst()) {
        seekPosition = cursor.getInt(0);
      } else {
        seekPosition = 0;
      }
      return seekPosition;
    }
    finally
    {
      cursor.close();
      statement.release();
    }
  }
  
  @Override
  public List<AyatVideo> getAyatVideos(int soraNum)
  {
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from AyatVideo where SuraNum = ?", 1);
    
    statement.bindLong(1, soraNum);
    __db.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(__db, statement, false, null);
    List<AyatVideo> result;
    try
    {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
      int ayaIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyaID");
      int suraNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SuraNum");
      int ayaNumIndex = CursorUtil.getColumnIndexOrThrow(cursor, "AyaNum");
      int seekPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "SeekPosition");
      result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        AyatVideo ayatVideo = new AyatVideo(cursor.getInt(idIndex), cursor.getInt(ayaIdIndex), cursor.getInt(suraNumIndex), cursor.getInt(ayaNumIndex), cursor.getInt(seekPositionIndex));
        
        result.add(ayatVideo);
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
