package app.data.dao;

import d.b0.z;

import app.db.ayah.AyahEntity;

import java.util.List;

@d.b0.b
public abstract interface ZayaDao
{
  /**
   * Both bounds are inclusive, so ayaFrom 3 and ayaTo 5 return ayat 3, 4 and 5; ayaFrom above
   * ayaTo returns nothing.
   */
  @z("select * from ZAYA where ZSORANUM = :soraNum and ZAYANUM >= :ayaFrom and ZAYANUM <= :ayaTo")
  @k.c.a.d_2
  public abstract List<AyahEntity> getAyatsInRange(int paramInt1, int paramInt2, int paramInt3);
}
