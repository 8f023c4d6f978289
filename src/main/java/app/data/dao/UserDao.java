package app.data.dao;

import d.b0.s0;
import d.b0.z;

import app.db.user.User;
import app.db.user.UserReader;

import java.util.List;

@d.b0.b
public abstract interface UserDao
{
  /**
   * Returns the row id of the inserted user.
   */
  @d.b0.s
  public abstract long insertUser(@k.c.a.d_2 User paramUser);
  
  /**
   * onConflict 1 sets the strategy for a conflicting key; the plain insertUser keeps the default.
   */
  @d.b0.s(onConflict=1)
  public abstract void insertUserReader(@k.c.a.d_2 UserReader paramUserReader);
  
  @d.b0.f_2
  public abstract void updateUser(@k.c.a.d_2 User paramUser);
  
  @s0
  public abstract void deleteUser(@k.c.a.d_2 User paramUser);
  
  @z("select * from user")
  @k.c.a.d_2
  public abstract List<User> getAllUsers();
  
  @z("select * from userReader")
  @k.c.a.d_2
  public abstract List<UserReader> getAllUserReaders();
  
  /**
   * Despite its name this reads userReader by userId; the differing annotation from the other
   * queries marks a result that may be absent.
   */
  @z("select * from userReader where userId = :userId")
  @k.c.a.e_2
  public abstract UserReader getUserById(int paramInt);
}
