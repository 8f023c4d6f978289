/*
 * Stores and reads User and UserReader rows in a SQLite database through Room's statement adapters
 * and cursor helpers. Each User is stored flat: its nested Country, CountrySystem, CountryStage,
 * CountryStageLevel and CountryTerm objects each take a group of prefixed columns. The insert and
 * update adapters bind those groups in the same positional order, and getAllUsers rebuilds them
 * from the cursor, turning a group whose columns are all NULL back into a null object. Each write
 * runs inside its own transaction that is committed only if the adapter call returns. Each read
 * closes its cursor and releases its pooled query in a finally block.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.user.User;
import app.db.user.UserReader;

import java.util.ArrayList;
import java.util.List;

public final class UserDaoImpl implements UserDao {
   /**
    * Shared database handle. Every adapter below is built on it, and every method uses it to open
    * transactions or run queries.
    */
   public final RoomDatabase __db;
   /**
    * Insert adapter for User. The order of its bind calls must match the column list in its SQL,
    * position by position.
    */
   public final EntityInsertionAdapter<User> __insertionAdapterOfUser;
   public final EntityInsertionAdapter<UserReader> __insertionAdapterOfUserReader;
   /**
    * Deletes match on `id` alone, so only the User's id matters to this adapter.
    */
   public final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;
   /**
    * Update adapter. It binds 25 parameters: the 24 columns of the insert, plus the id again for
    * the WHERE clause.
    */
   public final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

   /**
    * Builds the five adapters once per DAO instance. The methods below reuse them for every call.
    */
   public UserDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
         @Override
         public String createQuery() {
            // nullif(?, 0) stores NULL instead of 0 when the bound id is 0, so a User whose id is
            // still 0 is not written with id 0. Under OR ABORT, a constraint conflict fails this
            // statement and throws instead of overwriting the row.
            return "INSERT OR ABORT INTO `user` (`id`,`name`,`type`,`image`,`country_id`,`country_name`,`country_manhagName`,`country_code`,`system_countryId`,`system_systemId`,`system_name`,`stage_countryId`,`stage_stageId`,`stage_name`,`stage_nameWithLevel`,`level_countryId`,`level_stageId`,`level_levelId`,`level_name`,`level_levelNum`,`level_systemId`,`term_countryId`,`term_termId`,`term_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, User value) {
            // Positions follow the column list: 1 id, 2 name, 3 type, 4 image, 5–8 country, 9–11
            // system, 12–15 stage, 16–21 level, 22–24 term.
            statement.bindLong(1, (long)value.getId());
            // A null name is bound as SQL NULL explicitly rather than passed to bindString.
            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            statement.bindLong(3, (long)value.getType());
            if (value.getImage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getImage());
            }

            // Country fills positions 5–8. When the User has no country, all four are bound NULL,
            // and getAllUsers reads that back as a null country.
            Country _tmpCountry = value.getCountry();
            if (_tmpCountry != null) {
               statement.bindLong(5, (long)_tmpCountry.getId());
               if (_tmpCountry.getName() == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, _tmpCountry.getName());
               }

               if (_tmpCountry.getManhagName() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindString(7, _tmpCountry.getManhagName());
               }

               if (_tmpCountry.getCode() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, _tmpCountry.getCode());
               }
            } else {
               // All four country columns must be NULL here. If any one held a value, getAllUsers
               // would build a Country object on read instead of returning null.
               statement.bindNull(5);
               statement.bindNull(6);
               statement.bindNull(7);
               statement.bindNull(8);
            }

            // CountrySystem fills positions 9–11. Its two int ids are widened to long for
            // bindLong.
            CountrySystem _tmpSystem = value.getSystem();
            if (_tmpSystem != null) {
               statement.bindLong(9, (long)_tmpSystem.getCountryId());
               statement.bindLong(10, (long)_tmpSystem.getSystemId());
               if (_tmpSystem.getName() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindString(11, _tmpSystem.getName());
               }
            } else {
               statement.bindNull(9);
               statement.bindNull(10);
               statement.bindNull(11);
            }

            // CountryStage fills positions 12–15, including the name-with-level text at 15.
            CountryStage _tmpStage = value.getStage();
            if (_tmpStage != null) {
               statement.bindLong(12, (long)_tmpStage.getCountryId());
               statement.bindLong(13, (long)_tmpStage.getStageId());
               if (_tmpStage.getName() == null) {
                  statement.bindNull(14);
               } else {
                  statement.bindString(14, _tmpStage.getName());
               }

               if (_tmpStage.getNameWithLevel() == null) {
                  statement.bindNull(15);
               } else {
                  statement.bindString(15, _tmpStage.getNameWithLevel());
               }
            } else {
               statement.bindNull(12);
               statement.bindNull(13);
               statement.bindNull(14);
               statement.bindNull(15);
            }

            // CountryStageLevel is the widest group, positions 16–21. Its levelNum and systemId
            // are plain ints, so only its name can be NULL while the level itself exists.
            CountryStageLevel _tmpLevel = value.getLevel();
            if (_tmpLevel != null) {
               statement.bindLong(16, (long)_tmpLevel.getCountryId());
               statement.bindLong(17, (long)_tmpLevel.getStageId());
               statement.bindLong(18, (long)_tmpLevel.getLevelId());
               if (_tmpLevel.getName() == null) {
                  statement.bindNull(19);
               } else {
                  statement.bindString(19, _tmpLevel.getName());
               }

               statement.bindLong(20, (long)_tmpLevel.getLevelNum());
               statement.bindLong(21, (long)_tmpLevel.getSystemId());
            } else {
               // With no level, all six level columns are NULL, matching the six-column null test
               // in getAllUsers.
               statement.bindNull(16);
               statement.bindNull(17);
               statement.bindNull(18);
               statement.bindNull(19);
               statement.bindNull(20);
               statement.bindNull(21);
            }

            // CountryTerm fills the last three positions, 22–24.
            CountryTerm _tmpTerm = value.getTerm();
            if (_tmpTerm != null) {
               statement.bindLong(22, (long)_tmpTerm.getCountryId());
               statement.bindLong(23, (long)_tmpTerm.getTermId());
               if (_tmpTerm.getName() == null) {
                  statement.bindNull(24);
               } else {
                  statement.bindString(24, _tmpTerm.getName());
               }
            } else {
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
            }

         }
      };
      // Insert adapter for the user–reader link. Under OR REPLACE, a row that conflicts on a
      // unique constraint is removed and the new row is written in its place, with no exception.
      this.__insertionAdapterOfUserReader = new EntityInsertionAdapter<UserReader>(__db) {
         @Override
         public String createQuery() {
            return "INSERT OR REPLACE INTO `userReader` (`userId`,`readerId`) VALUES (?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, UserReader value) {
            // Only the two ids are bound, in the same order as the column list: userId at 1,
            // readerId at 2.
            statement.bindLong(1, (long)value.getUserId());
            statement.bindLong(2, (long)value.getReaderId());
         }
      };
      this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
         @Override
         public String createQuery() {
            // The delete binds only position 1. The other fields of the passed User play no part.
            return "DELETE FROM `user` WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, User value) {
            statement.bindLong(1, (long)value.getId());
         }
      };
      this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
         @Override
         public String createQuery() {
            // The SET list rewrites `id` as well, but both position 1 and the WHERE position 25
            // receive the same getId value, so a row keeps its id.
            return "UPDATE OR ABORT `user` SET `id` = ?,`name` = ?,`type` = ?,`image` = ?,`country_id` = ?,`country_name` = ?,`country_manhagName` = ?,`country_code` = ?,`system_countryId` = ?,`system_systemId` = ?,`system_name` = ?,`stage_countryId` = ?,`stage_stageId` = ?,`stage_name` = ?,`stage_nameWithLevel` = ?,`level_countryId` = ?,`level_stageId` = ?,`level_levelId` = ?,`level_name` = ?,`level_levelNum` = ?,`level_systemId` = ?,`term_countryId` = ?,`term_termId` = ?,`term_name` = ? WHERE `id` = ?";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, User value) {
            // Positions 1–24 repeat the insert binding exactly. A column added or reordered in one
            // adapter must be changed the same way in the other.
            statement.bindLong(1, (long)value.getId());
            if (value.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getName());
            }

            statement.bindLong(3, (long)value.getType());
            if (value.getImage() == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value.getImage());
            }

            Country _tmpCountry = value.getCountry();
            if (_tmpCountry != null) {
               statement.bindLong(5, (long)_tmpCountry.getId());
               if (_tmpCountry.getName() == null) {
                  statement.bindNull(6);
               } else {
                  statement.bindString(6, _tmpCountry.getName());
               }

               if (_tmpCountry.getManhagName() == null) {
                  statement.bindNull(7);
               } else {
                  statement.bindString(7, _tmpCountry.getManhagName());
               }

               if (_tmpCountry.getCode() == null) {
                  statement.bindNull(8);
               } else {
                  statement.bindString(8, _tmpCountry.getCode());
               }
            } else {
               statement.bindNull(5);
               statement.bindNull(6);
               statement.bindNull(7);
               statement.bindNull(8);
            }

            CountrySystem _tmpSystem = value.getSystem();
            if (_tmpSystem != null) {
               statement.bindLong(9, (long)_tmpSystem.getCountryId());
               statement.bindLong(10, (long)_tmpSystem.getSystemId());
               if (_tmpSystem.getName() == null) {
                  statement.bindNull(11);
               } else {
                  statement.bindString(11, _tmpSystem.getName());
               }
            } else {
               statement.bindNull(9);
               statement.bindNull(10);
               statement.bindNull(11);
            }

            CountryStage _tmpStage = value.getStage();
            if (_tmpStage != null) {
               statement.bindLong(12, (long)_tmpStage.getCountryId());
               statement.bindLong(13, (long)_tmpStage.getStageId());
               if (_tmpStage.getName() == null) {
                  statement.bindNull(14);
               } else {
                  statement.bindString(14, _tmpStage.getName());
               }

               if (_tmpStage.getNameWithLevel() == null) {
                  statement.bindNull(15);
               } else {
                  statement.bindString(15, _tmpStage.getNameWithLevel());
               }
            } else {
               statement.bindNull(12);
               statement.bindNull(13);
               statement.bindNull(14);
               statement.bindNull(15);
            }

            CountryStageLevel _tmpLevel = value.getLevel();
            if (_tmpLevel != null) {
               statement.bindLong(16, (long)_tmpLevel.getCountryId());
               statement.bindLong(17, (long)_tmpLevel.getStageId());
               statement.bindLong(18, (long)_tmpLevel.getLevelId());
               if (_tmpLevel.getName() == null) {
                  statement.bindNull(19);
               } else {
                  statement.bindString(19, _tmpLevel.getName());
               }

               statement.bindLong(20, (long)_tmpLevel.getLevelNum());
               statement.bindLong(21, (long)_tmpLevel.getSystemId());
            } else {
               statement.bindNull(16);
               statement.bindNull(17);
               statement.bindNull(18);
               statement.bindNull(19);
               statement.bindNull(20);
               statement.bindNull(21);
            }

            CountryTerm _tmpTerm = value.getTerm();
            if (_tmpTerm != null) {
               statement.bindLong(22, (long)_tmpTerm.getCountryId());
               statement.bindLong(23, (long)_tmpTerm.getTermId());
               if (_tmpTerm.getName() == null) {
                  statement.bindNull(24);
               } else {
                  statement.bindString(24, _tmpTerm.getName());
               }
            } else {
               statement.bindNull(22);
               statement.bindNull(23);
               statement.bindNull(24);
            }

            // Position 25 feeds the WHERE clause. The row is found by the User's current id; if no
            // row has that id, the statement changes nothing.
            statement.bindLong(25, (long)value.getId());
         }
      };
   }

   @Override
   public List<User> getAllUsers() {
      // All columns are selected. The indices below are looked up by name, so the column order in
      // the table does not matter.
      String _sql = "select * from user";
      // Takes a pooled query object with zero bind arguments. The finally block must release it so
      // it can be reused.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      // Guards this blocking read against being called inside a coroutine-based transaction, where
      // it would run on the wrong connection thread.
      this.__db.assertNotSuspendingTransaction();
      // false asks for the cursor as returned, without copying it into memory; null means no
      // cancellation signal.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
         // schema mismatch fails here before any row is read.
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
         int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
         int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
         // Numeric suffixes keep same-named fields apart: _1 on Id is country_id, and Name_1
         // through Name_5 are the country, system, stage, level and term names.
         int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
         int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
         int _cursorIndexOfManhagName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_manhagName");
         int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
         int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_countryId");
         int _cursorIndexOfSystemId = CursorUtil.getColumnIndexOrThrow(_cursor, "system_systemId");
         int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "system_name");
         int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_countryId");
         int _cursorIndexOfStageId = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_stageId");
         int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_name");
         int _cursorIndexOfNameWithLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "stage_nameWithLevel");
         int _cursorIndexOfCountryId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_countryId");
         int _cursorIndexOfStageId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_stageId");
         int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_levelId");
         int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_name");
         int _cursorIndexOfLevelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "level_levelNum");
         int _cursorIndexOfSystemId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "level_systemId");
         int _cursorIndexOfCountryId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "term_countryId");
         int _cursorIndexOfTermId = CursorUtil.getColumnIndexOrThrow(_cursor, "term_termId");
         int _cursorIndexOfName_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "term_name");
         // The list is pre-sized to the row count. An empty table returns an empty list, not null.
         List<User> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            Country _tmpCountry;
            // A Country is built if any one of its four columns is non-NULL. For example, a row
            // with country_id NULL but country_name set still yields a Country, and the NULL id
            // column is read with getInt.
            if (!_cursor.isNull(_cursorIndexOfId_1) || !_cursor.isNull(_cursorIndexOfName_1) || !_cursor.isNull(_cursorIndexOfManhagName) || !_cursor.isNull(_cursorIndexOfCode)) {
               _tmpCountry = new Country();
               _tmpCountry.setId(_cursor.getInt(_cursorIndexOfId_1));
               _tmpCountry.setName(_cursor.getString(_cursorIndexOfName_1));
               _tmpCountry.setManhagName(_cursor.getString(_cursorIndexOfManhagName));
               _tmpCountry.setCode(_cursor.getString(_cursorIndexOfCode));
            } else {
               _tmpCountry = null;
            }

            CountrySystem _tmpSystem;
            // Same rule for the system group: the object is null only when all three of its
            // columns are NULL.
            if (!_cursor.isNull(_cursorIndexOfCountryId) || !_cursor.isNull(_cursorIndexOfSystemId) || !_cursor.isNull(_cursorIndexOfName_2)) {
               _tmpSystem = new CountrySystem();
               _tmpSystem.setCountryId(_cursor.getInt(_cursorIndexOfCountryId));
               _tmpSystem.setSystemId(_cursor.getInt(_cursorIndexOfSystemId));
               _tmpSystem.setName(_cursor.getString(_cursorIndexOfName_2));
            } else {
               _tmpSystem = null;
            }

            CountryStage _tmpStage;
            // Stage group rule: the object is null only when all four of its columns are NULL.
            if (!_cursor.isNull(_cursorIndexOfCountryId_1) || !_cursor.isNull(_cursorIndexOfStageId) || !_cursor.isNull(_cursorIndexOfName_3) || !_cursor.isNull(_cursorIndexOfNameWithLevel)) {
               _tmpStage = new CountryStage();
               _tmpStage.setCountryId(_cursor.getInt(_cursorIndexOfCountryId_1));
               _tmpStage.setStageId(_cursor.getInt(_cursorIndexOfStageId));
               _tmpStage.setName(_cursor.getString(_cursorIndexOfName_3));
               _tmpStage.setNameWithLevel(_cursor.getString(_cursorIndexOfNameWithLevel));
            } else {
               _tmpStage = null;
            }

            CountryStageLevel _tmpLevel;
            // Level group rule over all six columns. A level whose only non-NULL value is levelNum
            // still produces an object.
            if (!_cursor.isNull(_cursorIndexOfCountryId_2) || !_cursor.isNull(_cursorIndexOfStageId_1) || !_cursor.isNull(_cursorIndexOfLevelId) || !_cursor.isNull(_cursorIndexOfName_4) || !_cursor.isNull(_cursorIndexOfLevelNum) || !_cursor.isNull(_cursorIndexOfSystemId_1)) {
               _tmpLevel = new CountryStageLevel();
               _tmpLevel.setCountryId(_cursor.getInt(_cursorIndexOfCountryId_2));
               _tmpLevel.setStageId(_cursor.getInt(_cursorIndexOfStageId_1));
               _tmpLevel.setLevelId(_cursor.getInt(_cursorIndexOfLevelId));
               _tmpLevel.setName(_cursor.getString(_cursorIndexOfName_4));
               _tmpLevel.setLevelNum(_cursor.getInt(_cursorIndexOfLevelNum));
               _tmpLevel.setSystemId(_cursor.getInt(_cursorIndexOfSystemId_1));
            } else {
               _tmpLevel = null;
            }

            CountryTerm _tmpTerm;
            // The same any-column-set rule, written the other way round: the term is null only
            // when all three term columns are NULL.
            if (_cursor.isNull(_cursorIndexOfCountryId_3) && _cursor.isNull(_cursorIndexOfTermId) && _cursor.isNull(_cursorIndexOfName_5)) {
               _tmpTerm = null;
            } else {
               _tmpTerm = new CountryTerm();
               _tmpTerm.setCountryId(_cursor.getInt(_cursorIndexOfCountryId_3));
               _tmpTerm.setTermId(_cursor.getInt(_cursorIndexOfTermId));
               _tmpTerm.setName(_cursor.getString(_cursorIndexOfName_5));
            }

            // The top-level columns are always read, so each row yields a User even when all
            // nested groups are null.
            User _item = new User();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setType(_cursor.getInt(_cursorIndexOfType));
            _item.setImage(_cursor.getString(_cursorIndexOfImage));
            _item.setCountry(_tmpCountry);
            _item.setSystem(_tmpSystem);
            _item.setStage(_tmpStage);
            _item.setLevel(_tmpLevel);
            _item.setTerm(_tmpTerm);
            _result.add(_item);
         }

         return _result;
      } finally {
         // Closing the cursor and releasing the pooled statement in finally keeps both from
         // leaking when a column lookup or mapping step throws.
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public List<UserReader> getAllUserReaders() {
      // The same read pattern as getAllUsers, with only the two id columns to map.
      String _sql = "select * from userReader";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfReaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "readerId");
         // The result is empty, not null, when the table has no rows.
         List<UserReader> _result = new ArrayList<>(_cursor.getCount());

         while(_cursor.moveToNext()) {
            int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            int _tmpReaderId = _cursor.getInt(_cursorIndexOfReaderId);
            UserReader _item = new UserReader(_tmpUserId, _tmpReaderId);
            _result.add(_item);
         }

         return _result;
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   @Override
   public void updateUser(User user) {
      this.__db.assertNotSuspendingTransaction();
      // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // change back.
      this.__db.beginTransaction();

      try {
         // handle returns the number of affected rows, which is dropped here, so updating a User
         // with no matching id fails silently.
         this.__updateAdapterOfUser.handle(user);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public void deleteUser(User user) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Deleting a User whose id matches no row changes nothing and raises no error.
         this.__deletionAdapterOfUser.handle(user);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public long insertUser(User user) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      long rowId;
      try {
         // insertAndReturnId returns the rowid of the new row. If OR ABORT hits a conflict, the
         // exception leaves this method and the transaction is rolled back.
         rowId = this.__insertionAdapterOfUser.insertAndReturnId(user);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

      // Returned only after endTransaction has committed the insert.
      return rowId;
   }

   @Override
   public UserReader getUserReader(final int userId) {
      // The query may match several rows, but only the first row the cursor returns is used.
      String _sql = "select * from userReader where userId = ?";
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      // userId is bound as the single parameter, position 1, and widened to long.
      _statement.bindLong(1, (long)userId);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      UserReader userReader;
      try {
         int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
         int _cursorIndexOfReaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "readerId");
         UserReader _result;
         // When no link exists for this userId, moveToFirst is false and the method returns null.
         if (_cursor.moveToFirst()) {
            int _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            int _tmpReaderId = _cursor.getInt(_cursorIndexOfReaderId);
            _result = new UserReader(_tmpUserId, _tmpReaderId);
         } else {
            _result = null;
         }

         userReader = _result;
      } finally {
         _cursor.close();
         _statement.release();
      }

      return userReader;
   }

   @Override
   public void insertUserReader(UserReader userReader) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Unlike insertUser, this insert returns no row id, and an existing conflicting link is
         // replaced rather than raising an error.
         this.__insertionAdapterOfUserReader.insert(userReader);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
