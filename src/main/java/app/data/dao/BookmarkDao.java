/*
 * Room contract for bookmark rows: list all rows for a userId, fetch the one row for a userId,
 * manhagId and manhagTypeId triple, and insert with replace on conflict.
 */
package app.data.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.db.user.Bookmark;

import java.util.List;

@Dao
public interface BookmarkDao {

  @Query("select * from bookmark where userId = :userId")
  List<Bookmark> getBookmarks(int userId);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insert(Bookmark item);

  @Query(
      "select * from bookmark where userId = :userId and manhagId = :manhagId and manhagTypeId = "
          + ":manhagTypeId")
  Bookmark getBookmark(int userId, int manhagId, int manhagTypeId);
}
