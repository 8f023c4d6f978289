/*
 * Room database implementation for four tables: user, bookmark, achievement and userReader.
 * createOpenHelper builds an open helper whose delegate creates, drops, opens and validates the
 * schema, and registers it as the SQLite callback. createInvalidationTracker watches the same four
 * tables, so queries on them can be told when data changes. clearAllTables empties every table in
 * one transaction and then compacts the file. The three DAO getters each build their DAO lazily,
 * once per database instance, and share it through a volatile field.
 */
package com.renlatec.qurandeaf.model.db;

import android.os.Build;

import app.data.dao.AchievementDao;
import app.data.dao.AchievementDaoImpl;
import app.data.dao.BookmarkDao;
import app.data.dao.BookmarkDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Cached user DAO, null until getUserDao first runs. It is volatile so the unlocked read in the
   * getter sees a DAO that is fully built.
   */
  public volatile UserDao _userDao;

  /**
   * Cached bookmark DAO, filled lazily by bookMarkDao under the same lock and visibility rule as
   * _userDao.
   */
  public volatile BookmarkDao _bookmarkDao;

  /**
   * Cached achievement DAO, filled lazily by achievementDao under the same lock and visibility
   * rule as _userDao.
   */
  public volatile AchievementDao _achievementDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built for schema version 1. The first hash passed after it is the identity
    // hash, and it must equal the value that createAllTables writes to room_master_table. If the
    // stored and expected hashes differ on open, the helper treats the file as a different schema.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so each field of the user row must be set before insert.
        // AUTOINCREMENT lets SQLite assign the id when a new row is inserted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `image` TEXT NOT NULL, `country_id` INTEGER NOT NULL, `country_name` TEXT NOT NULL, `country_manhagName` TEXT NOT NULL, `country_code` TEXT NOT NULL, `system_countryId` INTEGER NOT NULL, `system_systemId` INTEGER NOT NULL, `system_name` TEXT NOT NULL, `stage_countryId` INTEGER NOT NULL, `stage_stageId` INTEGER NOT NULL, `stage_name` TEXT NOT NULL, `stage_nameWithLevel` TEXT NOT NULL, `level_countryId` INTEGER NOT NULL, `level_stageId` INTEGER NOT NULL, `level_levelId` INTEGER NOT NULL, `level_name` TEXT NOT NULL, `level_levelNum` INTEGER NOT NULL, `level_systemId` INTEGER NOT NULL, `term_countryId` INTEGER NOT NULL, `term_termId` INTEGER NOT NULL, `term_name` TEXT NOT NULL)");
        // The composite key allows one bookmark per (userId, manhagId, manhagTypeId). Deleting a
        // user deletes its bookmarks, but only while foreign keys are on, which onOpen enables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`userId` INTEGER NOT NULL, `manhagId` INTEGER NOT NULL, `manhagTypeId` INTEGER NOT NULL, `soraNum` INTEGER NOT NULL, `ayaNum` INTEGER NOT NULL, `ayaFrom` INTEGER NOT NULL, `ayaTo` INTEGER NOT NULL, PRIMARY KEY(`userId`, `manhagId`, `manhagTypeId`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // All six columns form the key, so one user may hold several rows for the same surah as
        // long as the aya range differs. An exact duplicate range breaks the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement` (`userId` INTEGER NOT NULL, `manhagId` INTEGER NOT NULL, `manhagTypeId` INTEGER NOT NULL, `soraNum` INTEGER NOT NULL, `ayaFrom` INTEGER NOT NULL, `ayaTo` INTEGER NOT NULL, PRIMARY KEY(`userId`, `manhagId`, `manhagTypeId`, `soraNum`, `ayaFrom`, `ayaTo`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Since userId alone is the key, each user has at most one readerId row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userReader` (`userId` INTEGER NOT NULL, `readerId` INTEGER NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Room's bookkeeping table: a single row with id 42 holds the identity hash that is
        // checked on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e94e4d8ebc6f62dea32792b0115a4d16')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped but not recreated here. Registered callbacks are then told of the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `achievement`");
        _db.execSQL("DROP TABLE IF EXISTS `userReader`");
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new database, so callbacks see the tables already there.
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection before anything else, so that base-class methods such as
        // beginTransaction can use it.
        UserDatabase_Impl.this.mDatabase = _db;
        // SQLite leaves foreign key enforcement off on each new connection. Without this line, the
        // ON DELETE CASCADE clauses would do nothing.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up change tracking on this connection before user callbacks run, so writes they
        // make are tracked too.
        UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (UserDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // No implementation
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 24 matches the 24 columns of the user table. Arguments are name, type, not-null
        // flag, position in the primary key (0 means not a key column), default value and origin
        // flag.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(24);
        _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsUser.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, 1));
        _columnsUser.put("country_id", new TableInfo.Column("country_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("country_name", new TableInfo.Column("country_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("country_manhagName", new TableInfo.Column("country_manhagName", "TEXT", true, 0, null, 1));
        _columnsUser.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, 1));
        _columnsUser.put("system_countryId", new TableInfo.Column("system_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("system_systemId", new TableInfo.Column("system_systemId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("system_name", new TableInfo.Column("system_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("stage_countryId", new TableInfo.Column("stage_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("stage_stageId", new TableInfo.Column("stage_stageId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("stage_name", new TableInfo.Column("stage_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("stage_nameWithLevel", new TableInfo.Column("stage_nameWithLevel", "TEXT", true, 0, null, 1));
        _columnsUser.put("level_countryId", new TableInfo.Column("level_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_stageId", new TableInfo.Column("level_stageId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_levelId", new TableInfo.Column("level_levelId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_name", new TableInfo.Column("level_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("level_levelNum", new TableInfo.Column("level_levelNum", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_systemId", new TableInfo.Column("level_systemId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("term_countryId", new TableInfo.Column("term_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("term_termId", new TableInfo.Column("term_termId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("term_name", new TableInfo.Column("term_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        // Reads the table as it exists in the file. The check passes only if columns, foreign keys
        // and indices all match the expected info.
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          // The first table that differs ends validation. The message shows both expected and
          // found shapes, so the drift is easy to see.
          return new RoomOpenHelper.ValidationResult(false, "user(com.renlatec.qurandeaf.model.entity.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(7);
        // Positions 1, 2 and 3 give the order of PRIMARY KEY(userId, manhagId, manhagTypeId).
        // Columns with 0 are not part of the key.
        _columnsBookmark.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("manhagId", new TableInfo.Column("manhagId", "INTEGER", true, 2, null, 1));
        _columnsBookmark.put("manhagTypeId", new TableInfo.Column("manhagTypeId", "INTEGER", true, 3, null, 1));
        _columnsBookmark.put("soraNum", new TableInfo.Column("soraNum", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("ayaNum", new TableInfo.Column("ayaNum", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("ayaFrom", new TableInfo.Column("ayaFrom", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("ayaTo", new TableInfo.Column("ayaTo", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the parent table, ON DELETE action, ON UPDATE action, child columns and
        // parent columns. They mirror the FOREIGN KEY clause in createAllTables.
        _foreignKeysBookmark.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBookmark = new TableInfo("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final TableInfo _existingBookmark = TableInfo.read(_db, "bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          return new RoomOpenHelper.ValidationResult(false, "bookmark(com.renlatec.qurandeaf.model.entity.user.BookMark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final HashMap<String, TableInfo.Column> _columnsAchievement = new HashMap<String, TableInfo.Column>(6);
        _columnsAchievement.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsAchievement.put("manhagId", new TableInfo.Column("manhagId", "INTEGER", true, 2, null, 1));
        _columnsAchievement.put("manhagTypeId", new TableInfo.Column("manhagTypeId", "INTEGER", true, 3, null, 1));
        // soraNum, ayaFrom and ayaTo take key positions 4 to 6, matching the six-column key.
        _columnsAchievement.put("soraNum", new TableInfo.Column("soraNum", "INTEGER", true, 4, null, 1));
        _columnsAchievement.put("ayaFrom", new TableInfo.Column("ayaFrom", "INTEGER", true, 5, null, 1));
        _columnsAchievement.put("ayaTo", new TableInfo.Column("ayaTo", "INTEGER", true, 6, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAchievement = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAchievement.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAchievement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAchievement = new TableInfo("achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final TableInfo _existingAchievement = TableInfo.read(_db, "achievement");
        if (! _infoAchievement.equals(_existingAchievement)) {
          return new RoomOpenHelper.ValidationResult(false, "achievement(com.renlatec.qurandeaf.model.entity.user.Achievement).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        final HashMap<String, TableInfo.Column> _columnsUserReader = new HashMap<String, TableInfo.Column>(2);
        _columnsUserReader.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
        _columnsUserReader.put("readerId", new TableInfo.Column("readerId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserReader = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysUserReader.add(new TableInfo.ForeignKey("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesUserReader = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserReader = new TableInfo("userReader", _columnsUserReader, _foreignKeysUserReader, _indicesUserReader);
        final TableInfo _existingUserReader = TableInfo.read(_db, "userReader");
        if (! _infoUserReader.equals(_existingUserReader)) {
          return new RoomOpenHelper.ValidationResult(false, "userReader(com.renlatec.qurandeaf.model.entity.user.UserReader).\n"
                  + " Expected:\n" + _infoUserReader + "\n"
                  + " Found:\n" + _existingUserReader);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e94e4d8ebc6f62dea32792b0115a4d16", "0b4cf458d2d3f61caf2d879feb4a1d2e");
    // The open helper is set as the SQLite callback, so its create, open and migrate hooks run on
    // the database file named in the configuration.
    final SupportSQLiteOpenHelper.Configuration _sqBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openHelper).build();
    // The factory from the configuration decides which SQLite helper class to use.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqBuilder);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only changes to these four tables trigger invalidation. A new table must be added here, or
    // observers will miss its writes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user","bookmark","achievement","userReader");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread, since deleting rows and VACUUM can block for a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring moves foreign key checks to commit time, so the order of the deletes below
        // cannot fail a check midway.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `bookmark`");
      _db.execSQL("DELETE FROM `achievement`");
      _db.execSQL("DELETE FROM `userReader`");
      // Without this call, endTransaction rolls back and every row stays.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on even if a delete threw, so later connections' work still
        // cascades.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint writes the WAL back into the main file. The returned cursor is closed at
      // once, because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. It is skipped if this call was nested in an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao getUserDao() {
    // Fast path with no lock once the DAO exists. The second null check inside the lock stops two
    // threads from each building a DAO.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public BookmarkDao bookMarkDao() {
    // Same double-checked lazy setup as getUserDao, using the same monitor (this).
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new BookmarkDaoImpl(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public AchievementDao achievementDao() {
    // Same double-checked lazy setup. All three getters lock on this, so building one DAO briefly
    // blocks the others' first calls.
    if (_achievementDao != null) {
      return _achievementDao;
    } else {
      synchronized(this) {
        if(_achievementDao == null) {
          _achievementDao = new AchievementDaoImpl(this);
        }
        return _achievementDao;
      }
    }
  }
}
