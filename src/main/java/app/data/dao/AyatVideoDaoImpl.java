package app.data.dao;

import android.database.Cursor;

import d.b0.e0;
import d.b0.h0;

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
  public final e0 __db;
  
  public AyatVideoDaoImpl(e0 paramE0)
  {
    __db = paramE0;
  }
  
  @Override
  public List<ManhagSora> getManhagSoras(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    // All five arguments are matched against manhag columns in the order country, system, stage,
    // stage level, term; swapping two callers' ints silently returns other rows.
    h0 localH0 = h0.d("select manhagSora.* from manhagSora inner join manhag on manhagSora.manhagId = manhag.manhagId where manhag.countryId = ? and  manhag.systemId = ? and manhag.stageId = ? and manhag.stageLevelId = ? and manhag.termId = ?", 5);
    
    localH0.bindLong(1, paramInt1);
    localH0.bindLong(2, paramInt2);
    localH0.bindLong(3, paramInt3);
    localH0.bindLong(4, paramInt4);
    localH0.bindLong(5, paramInt5);
    // Called before every query on __db; keep it ahead of the cursor being opened.
    __db.b();
    Cursor localCursor = d.b0.v0.c_2.d(__db, localH0, false, null);
    List<ManhagSora> localArrayList;
    try
    {
      // The parameter variables are reused to hold column indexes, so the bound filter values are
      // no longer available after this point.
      paramInt5 = d.b0.v0.b.c(localCursor, "manhagId");
      paramInt3 = d.b0.v0.b.c(localCursor, "soraId");
      paramInt2 = d.b0.v0.b.c(localCursor, "manhagTypeId");
      paramInt4 = d.b0.v0.b.c(localCursor, "ayaFrom");
      paramInt1 = d.b0.v0.b.c(localCursor, "ayaTo");
      int i = d.b0.v0.b.c(localCursor, "sortId");
      int j = d.b0.v0.b.c(localCursor, "videoUrl");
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
    h0 localH0 = h0.d("select SeekPosition from AyatVideo where SuraNum = ? and AyaNum = ?", 2);
    
    localH0.bindLong(1, paramInt1);
    localH0.bindLong(2, paramInt2);
    __db.b();
    e0 localE0 = __db;
    int i = 0;
    Cursor localCursor = d.b0.v0.c_2.d(localE0, localH0, false, null);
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
    h0 localH0 = h0.d("select * from AyatVideo where SuraNum = ?", 1);
    
    localH0.bindLong(1, paramInt);
    __db.b();
    Cursor localCursor = d.b0.v0.c_2.d(__db, localH0, false, null);
    List<AyatVideo> localArrayList;
    try
    {
      int i = d.b0.v0.b.c(localCursor, "ID");
      int j = d.b0.v0.b.c(localCursor, "AyaID");
      int k = d.b0.v0.b.c(localCursor, "SuraNum");
      // paramInt is overwritten with the AyaNum column index once the sura number has been bound.
      paramInt = d.b0.v0.b.c(localCursor, "AyaNum");
      int m = d.b0.v0.b.c(localCursor, "SeekPosition");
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
