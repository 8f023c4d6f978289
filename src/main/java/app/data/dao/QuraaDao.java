package app.data.dao;

import d.b0.z;

import app.db.quraa.QuraaRecord;

import java.util.List;

@d.b0.b
public abstract interface QuraaDao
{
  /**
   * Sorted by Name, so list position is alphabetical, not by ID.
   */
  @z("select * from Quraa order by Name")
  @k.c.a.d_2
  public abstract List<QuraaRecord> getAllQuraa();
  
  @z("select * from Quraa where ID = :id")
  @k.c.a.d_2
  public abstract QuraaRecord getQuraaById(int paramInt);
  
  /**
   * Only rows with State equal to 1 are returned.
   */
  @z("select * from Quraa where State = 1 order by Name")
  @k.c.a.d_2
  public abstract List<QuraaRecord> getActiveQuraa();
  
  /**
   * Same query as getActiveQuraa, but only the first row is mapped, giving the alphabetically
   * first active entry or null.
   */
  @z("select * from Quraa where State = 1 order by Name")
  @k.c.a.d_2
  public abstract QuraaRecord getFirst();
}
