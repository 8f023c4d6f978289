package app.data.dao;

import android.database.Cursor;

import d.b0.e0;
import d.b0.h0;

import app.db.sora.Sora;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SoraDaoImpl
  implements SoraDao
{
  public final e0 __db;
  
  public SoraDaoImpl(e0 paramE0)
  {
    __db = paramE0;
  }
  
  @Override
  public List<Sora> getAllSoras()
  {
    h0 localH0 = h0.d("select * from Sora", 0);
    
    __db.b();
    Cursor localCursor = d.b0.v0.c_2.d(__db, localH0, false, null);
    List<Sora> localArrayList;
    try
    {
      int i = d.b0.v0.b.c(localCursor, "SoraNum");
      int j = d.b0.v0.b.c(localCursor, "SoraName");
      int k = d.b0.v0.b.c(localCursor, "AyatCount");
      int m = d.b0.v0.b.c(localCursor, "Type");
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
    StringBuilder localStringBuilder = d.b0.v0.g_2.c();
    
    localStringBuilder.append("select ");
    localStringBuilder.append("*");
    localStringBuilder.append(" from Sora where SoraNum in (");
    // An empty list gives "in ()" with no bind slots, so no rows are selected.
    int k = paramList.size();
    // one placeholder per id
    d.b0.v0.g_2.a(localStringBuilder, k);
    localStringBuilder.append(")");
    // Slot count must equal the number of placeholders added above.
    h0 localH0 = h0.d(localStringBuilder.toString(), k + 0);
    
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
    __db.b();
    Cursor localCursor = d.b0.v0.c_2.d(__db, localH0, false, null);
    List<Sora> localArrayList;
    try
    {
      int i = d.b0.v0.b.c(localCursor, "SoraNum");
      // j and k are reused here as column indexes after binding has finished.
      j = d.b0.v0.b.c(localCursor, "SoraName");
      k = d.b0.v0.b.c(localCursor, "AyatCount");
      int m = d.b0.v0.b.c(localCursor, "Type");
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
