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

/**
 * Implements ManhagSoraDao although its queries also read the AyatVideo table; each method builds,
 * runs and releases its own statement.
 */
public final class AyatVideoDaoImpl
  implements ManhagSoraDao
{
  public final RoomDatabase __db;
  
  public AyatVideoDaoImpl(RoomDatabase paramE0)
  {
    __db = paramE0;
  }
  
  @Override
  public List<ManhagSora> getManhagSoras(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // All five arguments are matched against manhag columns in the order country, system, stage,
    // stage level, term; swapping two callers' ints silently returns other rows.
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select manhagSora.* from manhagSora inner join manhag on manhagSora.manhagId = manhag.manhagId where manhag.countryId = ? and  manhag.systemId = ? and manhag.stageId = ? and manhag.stageLevelId = ? and manhag.termId = ?", 5);
    
    localH0.bindLong(1, paramInt1);
    localH0.bindLong(2, paramInt2);
    localH0.bindLong(3, paramInt3);
    localH0.bindLong(4, paramInt4);
    localH0.bindLong(5, paramInt5);
    // Called before every query on __db; keep it ahead of the cursor being opened.
    __db.assertNotSuspendingTransaction();
    Cursor localCursor = DBUtil.query(__db, localH0, false, null);
    List<ManhagSora> localArrayList;
    try
    {
      // The parameter variables are reused to hold column indexes, so the bound filter values are
      // no longer available after this point.
      paramInt5 = CursorUtil.getColumnIndexOrThrow(localCursor, "manhagId");
      paramInt3 = CursorUtil.getColumnIndexOrThrow(localCursor, "soraId");
      paramInt2 = CursorUtil.getColumnIndexOrThrow(localCursor, "manhagTypeId");
      paramInt4 = CursorUtil.getColumnIndexOrThrow(localCursor, "ayaFrom");
      paramInt1 = CursorUtil.getColumnIndexOrThrow(localCursor, "ayaTo");
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "sortId");
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "videoUrl");
      // Sized from the row count; an empty result gives an empty list, never null.
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        ManhagSora localManhagSora = new ManhagSora(localCursor.getInt(paramInt5), localCursor.getInt(paramInt3), localCursor.getInt(paramInt2), localCursor.getInt(paramInt4), localCursor.getInt(paramInt1), localCursor.getInt(i), localCursor.getString(j));
        
        localArrayList.add(localManhagSora);
      }
    }
    finally
    {
      // Cursor and statement are released even when reading a row throws.
      localCursor.close();
      localH0.release();
    }
    return localArrayList;
  }
  
  @Override
  public int getSeekPosition(int paramInt1, int paramInt2)
  {
    // Only the first matching row is read; if several rows share a sura and aya number the rest
    // are ignored.
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select SeekPosition from AyatVideo where SuraNum = ? and AyaNum = ?", 2);
    
    localH0.bindLong(1, paramInt1);
    localH0.bindLong(2, paramInt2);
    __db.assertNotSuspendingTransaction();
    RoomDatabase localE0 = __db;
    int i = 0;
    Cursor localCursor = DBUtil.query(localE0, localH0, false, null);
    try
    {
      int j;
      if (localCursor.moveToFirst()) {
        j = localCursor.getInt(0);
      } else {
        // With no matching row the result is 0, which cannot be told apart from a stored seek
        // position of 0.
        j = i;
      }
      return j;
    }
    finally
    {
      localCursor.close();
      localH0.release();
    }
  }
  
  @Override
  public List<AyatVideo> getAyatVideos(int paramInt)
  {
    RoomSQLiteQuery localH0 = RoomSQLiteQuery.acquire("select * from AyatVideo where SuraNum = ?", 1);
    
    localH0.bindLong(1, paramInt);
    __db.assertNotSuspendingTransaction();
    Cursor localCursor = DBUtil.query(__db, localH0, false, null);
    List<AyatVideo> localArrayList;
    try
    {
      int i = CursorUtil.getColumnIndexOrThrow(localCursor, "ID");
      int j = CursorUtil.getColumnIndexOrThrow(localCursor, "AyaID");
      int k = CursorUtil.getColumnIndexOrThrow(localCursor, "SuraNum");
      // paramInt is overwritten with the AyaNum column index once the sura number has been bound.
      paramInt = CursorUtil.getColumnIndexOrThrow(localCursor, "AyaNum");
      int m = CursorUtil.getColumnIndexOrThrow(localCursor, "SeekPosition");
      localArrayList = new ArrayList<>(localCursor.getCount());
      while (localCursor.moveToNext())
      {
        AyatVideo localAyatVideo = new AyatVideo(localCursor.getInt(i), localCursor.getInt(j), localCursor.getInt(k), localCursor.getInt(paramInt), localCursor.getInt(m));
        
        localArrayList.add(localAyatVideo);
      }
    }
    finally
    {
      localCursor.close();
      localH0.release();
    }
    return localArrayList;
  }
}
