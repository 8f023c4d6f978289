package app.data.dao;

import d.b0.z;

import app.db.sora.Sora;

import java.util.List;

@d.b0.b
public abstract interface SoraDao
{
  @z("select * from Sora")
  @k.c.a.d_2
  public abstract List<Sora> getAllSoras();
  
  /**
   * The list expands to one placeholder per element; ids missing from the table are skipped and
   * the result follows table order, not the list's.
   */
  @z("select * from Sora where SoraNum in (:ids)")
  @k.c.a.d_2
  public abstract List<Sora> getSorasByIds(@k.c.a.d_2 List<Integer> paramList);
}
