/*
 * Supplies the concrete Room database for one reader's `ZAYA` table: its layout, the open-time
 * hooks, emptying the table and a ZayaDao built on first use.
 * ReaderAyatDatabase.Companion.getInstance builds one instance per reader id from the packaged
 * file "databases/Ayat_<id>.db" with fallbackToDestructiveMigration. The helper that
 * createOpenHelper builds opens that file and routes its events through the delegate below. The
 * delegate checks that the opened `ZAYA` table matches this layout column by column. Each reader's
 * instance keeps its own DAO and invalidation tracker.
 */
package com.renlatec.qurandeaf.model.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ZayaDao;
import app.data.dao.ZayaDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderAyatDatabase_Impl extends ReaderAyatDatabase {
  // Volatile and set once under the lock in readerAyatDao, so unlocked readers see either null or
  // a fully built ZayaDaoImpl.
  public volatile ZayaDao readerAyatDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // `ZAYA` is the only table tracked for changes, and this name must match the table created
    // below.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZAYA");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 5 matches ReaderAyatDatabase.VERSION, the version declared on its @Database annotation.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Z_PK is the sole primary key; ZFROMTIME and ZTOTIME are REAL and can hold fractions such
        // as 12.5, ZFILENAME is TEXT, and every other column is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZAYA` (`Z_PK` INTEGER NOT NULL, `Z_ENT` INTEGER NOT NULL, `Z_OPT` INTEGER NOT NULL, `ZAYANUM` INTEGER NOT NULL, `ZID` INTEGER NOT NULL, `ZSTARTAYA` INTEGER NOT NULL, `ZSORANUM` INTEGER NOT NULL, `ZBASMALAH` INTEGER NOT NULL, `ZFROMTIME` REAL NOT NULL, `ZTOTIME` REAL NOT NULL, `ZFILENAME` TEXT NOT NULL, PRIMARY KEY(`Z_PK`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row under INSERT OR REPLACE; the string stored equals the
        // first of the two strings passed after the delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4c0cda4e7f91c14f98e311ac71c5616')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only ZAYA is dropped; callbacks in mCallbacks are notified afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `ZAYA`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only the callbacks run here; the table comes from createAllTables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before internalInitInvalidationTracker and the callbacks run, so they can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text sync triggers before the layout check, which uses the same
        // opened database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected table layout with the one found in the opened database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsZAYA = new HashMap<String, TableInfo.Column>(11);
        // The fourth argument 1 marks Z_PK as the first and only key column, while true marks all
        // eleven columns NOT NULL, matching the CREATE TABLE text.
        _columnsZAYA.put("Z_PK", new TableInfo.Column("Z_PK", "INTEGER", true, 1, null, 1));
        _columnsZAYA.put("Z_ENT", new TableInfo.Column("Z_ENT", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("Z_OPT", new TableInfo.Column("Z_OPT", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZAYANUM", new TableInfo.Column("ZAYANUM", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZID", new TableInfo.Column("ZID", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZSTARTAYA", new TableInfo.Column("ZSTARTAYA", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZSORANUM", new TableInfo.Column("ZSORANUM", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZBASMALAH", new TableInfo.Column("ZBASMALAH", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZFROMTIME", new TableInfo.Column("ZFROMTIME", "REAL", true, 0, null, 1));
        _columnsZAYA.put("ZTOTIME", new TableInfo.Column("ZTOTIME", "REAL", true, 0, null, 1));
        _columnsZAYA.put("ZFILENAME", new TableInfo.Column("ZFILENAME", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZAYA = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZAYA = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZAYA = new TableInfo("ZAYA", _columnsZAYA, _foreignKeysZAYA, _indicesZAYA);
        // The live table comes from the file copied from the packaged asset, so that file's `ZAYA`
        // must have exactly these columns and types; a ZFROMTIME stored as INTEGER there would
        // fail the comparison.
        final TableInfo _existingZAYA = TableInfo.read(_db, "ZAYA");
        if (! _infoZAYA.equals(_existingZAYA)) {
          // The message names the entity and prints the expected and found layouts.
          return new RoomOpenHelper.ValidationResult(false, "ZAYA(com.renlatec.qurandeaf.model.entity.readerAyat.ReaderAya).\n"
                  + " Expected:\n" + _infoZAYA + "\n"
                  + " Found:\n" + _existingZAYA);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a4c0cda4e7f91c14f98e311ac71c5616", "1512a6e322048fafba5b4462a5586dc9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // ReaderAyatDatabase's builder calls allowMainThreadQueries, so this check lets calls from the
    // main thread through.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so the table is either fully emptied or left
      // unchanged.
      _db.execSQL("DELETE FROM `ZAYA`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run only after the transaction ends, and VACUUM is skipped while
      // an outer transaction is still open, since SQLite refuses it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ZayaDao readerAyatDao() {
    if (readerAyatDao != null) {
      return readerAyatDao;
    } else {
      synchronized(this) {
        // A second null check under the lock keeps two threads that both saw null from each
        // building a ZayaDaoImpl.
        if(readerAyatDao == null) {
          readerAyatDao = new ZayaDaoImpl(this);
        }
        return readerAyatDao;
      }
    }
  }
}
