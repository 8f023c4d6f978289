/*
 * Implements a Room database holding one table, Quraa, at schema version 4. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops and validates that table and runs the registered
 * callbacks. On open, the delegate stores the database and starts invalidation tracking before the
 * open callbacks run. readerDao lazily builds one QuraaDaoImpl per instance, and clearAllTables
 * wipes the table and then compacts the file. The static accessors let the anonymous delegate
 * reach the inherited fields mCallbacks and mDatabase.
 */
package com.renlatec.qurandeaf.model.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.QuraaDao;
import app.data.dao.QuraaDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ReaderDatabase_Impl extends ReaderDatabase {
  /**
   * Volatile so that a thread taking the unlocked fast path in readerDao sees a fully constructed
   * DAO; it stays null until the first call.
   */
  public volatile QuraaDao _readerDao;

  // Accessors for the callback list and database fields inherited from the Room base class.
  public static List getOnDropCallbacks(ReaderDatabase_Impl impl) {
    // Every accessor here returns the same field mCallbacks, so drop, create and open callbacks are all
    // read from one list.
    return impl.mCallbacks;
  }

  public static List getOnDropCallbackList(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOnOpenCallbackItems(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOnDropCallbackItems(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOnCreateCallbacks(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOnCreateCallbackList(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOnCreateCallbackItems(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Stores the opened database in the inherited field and hands the same object back unchanged.
   */
  public static SupportSQLiteDatabase setDatabase(ReaderDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  /**
   * Starts invalidation tracking on the given database; onOpen calls this only after setDatabase
   * has stored it.
   */
  public static void initDatabase(ReaderDatabase_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  public static List getOnOpenCallbacks(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getOnOpenCallbackList(ReaderDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  @Override
  public QuraaDao readerDao() {
    // Once the DAO exists, callers get it without taking the lock.
    if (_readerDao != null) {
      return _readerDao;
    } else {
      synchronized(this) {
        // Checks again under the lock so that two threads that both saw null still build only one
        // QuraaDaoImpl.
        if(_readerDao == null) {
          _readerDao = new QuraaDaoImpl(this);
        }
        return _readerDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room fails this call on the main thread, because the deletion and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction, so it commits as one unit or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Quraa`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing after the transaction ends moves the write-ahead log into the main file
      // before VACUUM. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so the step is skipped when a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables or views, so the tracker watches
    // only Quraa.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Quraa");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // RoomOpenHelper compares the version 4 given here with the stored version to decide whether
    // migration is needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quraa` (`ID` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Title` TEXT NOT NULL, `State` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // This table keeps a single row with id 42 that holds the schema identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to RoomOpenHelper below; Room compares it with the stored
        // row to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '644242eb021b97455c9c5061014e8a26')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Quraa`");
        // mCallbacks may be null when no callbacks were registered. Otherwise each callback is
        // told that the tables were dropped destructively.
        if (ReaderDatabase_Impl.getOnDropCallbacks(ReaderDatabase_Impl.this) != null) {
          int _size = ReaderDatabase_Impl.getOnDropCallbackList(ReaderDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) ReaderDatabase_Impl.getOnDropCallbackItems(ReaderDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (ReaderDatabase_Impl.getOnCreateCallbacks(ReaderDatabase_Impl.this) != null) {
          int _size = ReaderDatabase_Impl.getOnCreateCallbackList(ReaderDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) ReaderDatabase_Impl.getOnCreateCallbackItems(ReaderDatabase_Impl.this).get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // The database is stored and tracking is started before the user onOpen callbacks run, so
        // those callbacks can already use the database.
        ReaderDatabase_Impl.setDatabase(ReaderDatabase_Impl.this, _db);
        ReaderDatabase_Impl.initDatabase(ReaderDatabase_Impl.this, _db);
        if (ReaderDatabase_Impl.getOnOpenCallbacks(ReaderDatabase_Impl.this) != null) {
          int _size = ReaderDatabase_Impl.getOnOpenCallbackList(ReaderDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((RoomDatabase.Callback) ReaderDatabase_Impl.getOnOpenCallbackItems(ReaderDatabase_Impl.this).get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Removes any full-text-search sync triggers before migration steps change the tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsQuraa = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the column's position in the primary key: 1 for ID and 0 for the
        // columns outside the key.
        _columnsQuraa.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsQuraa.put("Name", new TableInfo.Column("Name", "TEXT", true, 0, null, 1));
        _columnsQuraa.put("Title", new TableInfo.Column("Title", "TEXT", true, 0, null, 1));
        _columnsQuraa.put("State", new TableInfo.Column("State", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuraa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuraa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuraa = new TableInfo("Quraa", _columnsQuraa, _foreignKeysQuraa, _indicesQuraa);
        final TableInfo _existingQuraa = TableInfo.read(_db, "Quraa");
        // The expected description is compared with the one read from the file; a mismatch returns
        // an invalid result that carries both descriptions for the error message.
        if (!_infoQuraa.equals(_existingQuraa)) {
          return new RoomOpenHelper.ValidationResult(false, "Quraa(com.renlatec.qurandeaf.model.entity.readers.Reader).\n"
                  + " Expected:\n" + _infoQuraa + "\n"
                  + " Found:\n" + _existingQuraa);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "644242eb021b97455c9c5061014e8a26", "07167e887a0b5d03139c287d2bf03b67");
    // The RoomOpenHelper is set as the SQLite callback, so create, open and upgrade events reach
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context)
        .name(_configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual helper from this configuration.
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
