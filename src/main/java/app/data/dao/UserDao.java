package app.data.dao;

import androidx.room.Update;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.user.User;
import app.db.user.UserReader;

import java.util.List;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public abstract interface UserDao
{
  /**
   * Returns the row id of the inserted user.
   */
  @Insert
  public abstract long insertUser(@NotNull User user);
  
  /**
   * onConflict REPLACE sets the strategy for a conflicting key; the plain insertUser keeps the default.
   */
  @Insert(onConflict=OnConflictStrategy.REPLACE)
  public abstract void insertUserReader(@NotNull UserReader userReader);
  
  @Update
  public abstract void updateUser(@NotNull User user);
  
  @Delete
  public abstract void deleteUser(@NotNull User user);
  
  @Query("select * from user")
  @NotNull
  public abstract List<User> getAllUsers();
  
  @Query("select * from userReader")
  @NotNull
  public abstract List<UserReader> getAllUserReaders();
  
  /**
   * Reads userReader by userId; the differing annotation from the other
   * queries marks a result that may be absent.
   */
  @Query("select * from userReader where userId = :userId")
  @Nullable
  public abstract UserReader getUserReader(int userId);
}
