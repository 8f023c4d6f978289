package com.renlatec.qurandeaf.model.db;

import android.os.Build;

import app.data.dao.AchievementDao;
import app.data.dao.AchievementDaoImpl;
import app.data.dao.BookmarkDao;
import app.data.dao.BookmarkDaoImpl;
import app.data.dao.UserDao;
import app.data.dao.UserDaoImpl;

import d.b0.g0;
import d.b0.v0.h_2;
import d.e0.a.c_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
  public volatile UserDao _userDao;

  public volatile BookmarkDao _bookmarkDao;

  public volatile AchievementDao _achievementDao;

  @Override
  public d.e0.a.d_2 h(d.b0.d_2 config) {
    final g0 _openHelper = new g0(config, new g0.a(1) {
      @Override
      public void a(c_2 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `image` TEXT NOT NULL, `country_id` INTEGER NOT NULL, `country_name` TEXT NOT NULL, `country_manhagName` TEXT NOT NULL, `country_code` TEXT NOT NULL, `system_countryId` INTEGER NOT NULL, `system_systemId` INTEGER NOT NULL, `system_name` TEXT NOT NULL, `stage_countryId` INTEGER NOT NULL, `stage_stageId` INTEGER NOT NULL, `stage_name` TEXT NOT NULL, `stage_nameWithLevel` TEXT NOT NULL, `level_countryId` INTEGER NOT NULL, `level_stageId` INTEGER NOT NULL, `level_levelId` INTEGER NOT NULL, `level_name` TEXT NOT NULL, `level_levelNum` INTEGER NOT NULL, `level_systemId` INTEGER NOT NULL, `term_countryId` INTEGER NOT NULL, `term_termId` INTEGER NOT NULL, `term_name` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bookmark` (`userId` INTEGER NOT NULL, `manhagId` INTEGER NOT NULL, `manhagTypeId` INTEGER NOT NULL, `soraNum` INTEGER NOT NULL, `ayaNum` INTEGER NOT NULL, `ayaFrom` INTEGER NOT NULL, `ayaTo` INTEGER NOT NULL, PRIMARY KEY(`userId`, `manhagId`, `manhagTypeId`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement` (`userId` INTEGER NOT NULL, `manhagId` INTEGER NOT NULL, `manhagTypeId` INTEGER NOT NULL, `soraNum` INTEGER NOT NULL, `ayaFrom` INTEGER NOT NULL, `ayaTo` INTEGER NOT NULL, PRIMARY KEY(`userId`, `manhagId`, `manhagTypeId`, `soraNum`, `ayaFrom`, `ayaTo`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userReader` (`userId` INTEGER NOT NULL, `readerId` INTEGER NOT NULL, PRIMARY KEY(`userId`), FOREIGN KEY(`userId`) REFERENCES `user`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must match the first hash passed to the open helper below; a
        // mismatch on open means the stored schema is not the one this class expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e94e4d8ebc6f62dea32792b0115a4d16')");
      }

      @Override
      public void b(c_2 _db) {
        // Destructive path: all four tables are dropped and the registered callbacks are told,
        // after which the tables are built again from the statements in the create callback.
        _db.execSQL("DROP TABLE IF EXISTS `user`");
        _db.execSQL("DROP TABLE IF EXISTS `bookmark`");
        _db.execSQL("DROP TABLE IF EXISTS `achievement`");
        _db.execSQL("DROP TABLE IF EXISTS `userReader`");
        if (UserDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.h.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(c_2 _db) {
        if (UserDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.h.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(c_2 _db) {
        // The opened database is stored on the instance before the callbacks below run, so they
        // can reach it through this object.
        UserDatabase_Impl.this.a_4 = _db;
        // Foreign keys are off by default in SQLite and are per connection, so they are switched
        // on at every open; without this the ON DELETE CASCADE rules on bookmark, achievement and
        // userReader would not fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        UserDatabase_Impl.this.s(_db);
        if (UserDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = UserDatabase_Impl.this.h.size(); _i < _size; _i++) {
            UserDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(c_2 _db) {
        // No implementation
      }

      @Override
      public void f(c_2 _db) {
        d.b0.v0.c_2.b(_db);
      }

      @Override
      public g0.b g(c_2 _db) {
        // Each table is checked against the columns, foreign keys and indices the code expects;
        // the first mismatch stops the check and returns the expected and found descriptions so
        // the failure names the table.
        final HashMap<String, h_2.a> _columnsUser = new HashMap<String, h_2.a>(24);
        // The fourth argument is the column's place in the primary key, with 0 meaning the column
        // is not part of the key; in user only id is 1.
        _columnsUser.put("id", new h_2.a("id", "INTEGER", true, 1, null, 1));
        _columnsUser.put("name", new h_2.a("name", "TEXT", true, 0, null, 1));
        _columnsUser.put("type", new h_2.a("type", "INTEGER", true, 0, null, 1));
        _columnsUser.put("image", new h_2.a("image", "TEXT", true, 0, null, 1));
        _columnsUser.put("country_id", new h_2.a("country_id", "INTEGER", true, 0, null, 1));
        _columnsUser.put("country_name", new h_2.a("country_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("country_manhagName", new h_2.a("country_manhagName", "TEXT", true, 0, null, 1));
        _columnsUser.put("country_code", new h_2.a("country_code", "TEXT", true, 0, null, 1));
        _columnsUser.put("system_countryId", new h_2.a("system_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("system_systemId", new h_2.a("system_systemId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("system_name", new h_2.a("system_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("stage_countryId", new h_2.a("stage_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("stage_stageId", new h_2.a("stage_stageId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("stage_name", new h_2.a("stage_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("stage_nameWithLevel", new h_2.a("stage_nameWithLevel", "TEXT", true, 0, null, 1));
        _columnsUser.put("level_countryId", new h_2.a("level_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_stageId", new h_2.a("level_stageId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_levelId", new h_2.a("level_levelId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_name", new h_2.a("level_name", "TEXT", true, 0, null, 1));
        _columnsUser.put("level_levelNum", new h_2.a("level_levelNum", "INTEGER", true, 0, null, 1));
        _columnsUser.put("level_systemId", new h_2.a("level_systemId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("term_countryId", new h_2.a("term_countryId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("term_termId", new h_2.a("term_termId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("term_name", new h_2.a("term_name", "TEXT", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysUser = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesUser = new HashSet<h_2.d_2>(0);
        final h_2 _infoUser = new h_2("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final h_2 _existingUser = h_2.a(_db, "user");
        if (! _infoUser.equals(_existingUser)) {
          return new g0.b(false, "user(com.renlatec.qurandeaf.model.entity.user.User).\n"
                  + " Expected:\n" + _infoUser + "\n"
                  + " Found:\n" + _existingUser);
        }
        final HashMap<String, h_2.a> _columnsBookmark = new HashMap<String, h_2.a>(7);
        // The bookmark key is userId, manhagId and manhagTypeId, numbered 1 to 3, so a user holds
        // at most one bookmark per manhagId and manhagTypeId pair.
        _columnsBookmark.put("userId", new h_2.a("userId", "INTEGER", true, 1, null, 1));
        _columnsBookmark.put("manhagId", new h_2.a("manhagId", "INTEGER", true, 2, null, 1));
        _columnsBookmark.put("manhagTypeId", new h_2.a("manhagTypeId", "INTEGER", true, 3, null, 1));
        _columnsBookmark.put("soraNum", new h_2.a("soraNum", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("ayaNum", new h_2.a("ayaNum", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("ayaFrom", new h_2.a("ayaFrom", "INTEGER", true, 0, null, 1));
        _columnsBookmark.put("ayaTo", new h_2.a("ayaTo", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysBookmark = new HashSet<h_2.b>(1);
        // The expected foreign key must list CASCADE on delete and NO ACTION on update in the same
        // way as the CREATE statement, or the check fails.
        _foreignKeysBookmark.add(new h_2.b("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<h_2.d_2> _indicesBookmark = new HashSet<h_2.d_2>(0);
        final h_2 _infoBookmark = new h_2("bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
        final h_2 _existingBookmark = h_2.a(_db, "bookmark");
        if (! _infoBookmark.equals(_existingBookmark)) {
          return new g0.b(false, "bookmark(com.renlatec.qurandeaf.model.entity.user.BookMark).\n"
                  + " Expected:\n" + _infoBookmark + "\n"
                  + " Found:\n" + _existingBookmark);
        }
        final HashMap<String, h_2.a> _columnsAchievement = new HashMap<String, h_2.a>(6);
        // The achievement key spans all six columns, numbered 1 to 6, so the same user can store
        // many ranges but never the same soraNum, ayaFrom and ayaTo twice.
        _columnsAchievement.put("userId", new h_2.a("userId", "INTEGER", true, 1, null, 1));
        _columnsAchievement.put("manhagId", new h_2.a("manhagId", "INTEGER", true, 2, null, 1));
        _columnsAchievement.put("manhagTypeId", new h_2.a("manhagTypeId", "INTEGER", true, 3, null, 1));
        _columnsAchievement.put("soraNum", new h_2.a("soraNum", "INTEGER", true, 4, null, 1));
        _columnsAchievement.put("ayaFrom", new h_2.a("ayaFrom", "INTEGER", true, 5, null, 1));
        _columnsAchievement.put("ayaTo", new h_2.a("ayaTo", "INTEGER", true, 6, null, 1));
        final HashSet<h_2.b> _foreignKeysAchievement = new HashSet<h_2.b>(1);
        _foreignKeysAchievement.add(new h_2.b("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<h_2.d_2> _indicesAchievement = new HashSet<h_2.d_2>(0);
        final h_2 _infoAchievement = new h_2("achievement", _columnsAchievement, _foreignKeysAchievement, _indicesAchievement);
        final h_2 _existingAchievement = h_2.a(_db, "achievement");
        if (! _infoAchievement.equals(_existingAchievement)) {
          return new g0.b(false, "achievement(com.renlatec.qurandeaf.model.entity.user.Achievement).\n"
                  + " Expected:\n" + _infoAchievement + "\n"
                  + " Found:\n" + _existingAchievement);
        }
        final HashMap<String, h_2.a> _columnsUserReader = new HashMap<String, h_2.a>(2);
        // userId alone is the key, so each user maps to at most one readerId.
        _columnsUserReader.put("userId", new h_2.a("userId", "INTEGER", true, 1, null, 1));
        _columnsUserReader.put("readerId", new h_2.a("readerId", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysUserReader = new HashSet<h_2.b>(1);
        _foreignKeysUserReader.add(new h_2.b("user", "CASCADE", "NO ACTION", Arrays.asList("userId"), Arrays.asList("id")));
        final HashSet<h_2.d_2> _indicesUserReader = new HashSet<h_2.d_2>(0);
        final h_2 _infoUserReader = new h_2("userReader", _columnsUserReader, _foreignKeysUserReader, _indicesUserReader);
        final h_2 _existingUserReader = h_2.a(_db, "userReader");
        if (! _infoUserReader.equals(_existingUserReader)) {
          return new g0.b(false, "userReader(com.renlatec.qurandeaf.model.entity.user.UserReader).\n"
                  + " Expected:\n" + _infoUserReader + "\n"
                  + " Found:\n" + _existingUserReader);
        }
        return new g0.b(true, null);
      }
    }, "e94e4d8ebc6f62dea32792b0115a4d16", "0b4cf458d2d3f61caf2d879feb4a1d2e");
    // The open helper gets its name and context from the config and then wraps the callbacks
    // above.
    final d.e0.a.d_2.b _sqBuilder = d.e0.a.d_2.b.a(config.b).c(config.c).b(_openHelper).a();
    final d.e0.a.d_2 _helper = config.a.create(_sqBuilder);
    return _helper;
  }

  @Override
  public d.b0.u g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These four names list every table this database tracks; a new table must be added here as
    // well as to the create and drop statements.
    return new d.b0.u(this, _shadowTablesMap, _viewTables, "user","bookmark","achievement","userReader");
  }

  @Override
  public void d() {
    super.a();
    final c_2 _db = super.m().getWritableDatabase();
    // Deferring foreign-key checks needs API 21 or higher; older devices instead switch foreign
    // keys off for the whole clear and back on in the finally block, so the delete order below
    // never trips a constraint.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.c();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The parent table is deleted before its children; this only works because checks are
      // deferred to commit or disabled, otherwise the cascade and pending child rows would be
      // checked row by row.
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `bookmark`");
      _db.execSQL("DELETE FROM `achievement`");
      _db.execSQL("DELETE FROM `userReader`");
      super.A();
    } finally {
      super.i();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // The checkpoint folds the write-ahead log into the main file before compaction; the cursor
      // is closed right away because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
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
