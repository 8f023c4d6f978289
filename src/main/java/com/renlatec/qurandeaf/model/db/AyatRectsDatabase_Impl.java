/*
 * Room database with one table, ExportLine. createOpenHelper builds a RoomOpenHelper whose
 * delegate creates the table, runs the registered callbacks, and checks on open that the existing
 * ExportLine table matches the expected columns. The identity hash written into room_master_table
 * must match one of the two hashes given to RoomOpenHelper, or opening fails. The DAO is created
 * lazily, at most once, under double-checked locking. clearAllTables empties the table inside a
 * transaction and then compacts the file.
 */
package com.renlatec.qurandeaf.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.ExportLineDao;
import app.data.dao.ExportLineDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the shape of Room's generated classes (no annotation processor runs). The
 * schema checked here is the one Rects_enc.db is built with; its identity hash is this project's own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AyatRectsDatabase_Impl extends AyatRectsDatabase {
  // volatile so another thread reading this in ayaRectDao sees a fully built DAO.
  public volatile ExportLineDao _exportLineDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only ExportLine is tracked; there are no shadow tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ExportLine");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 is the schema version. The two strings passed after the delegate
    // are the identity hash and the legacy hash, and the stored hash must equal one of them.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, and RecID is the primary key; onValidateSchema expects exactly
        // this.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExportLine` (`RecID` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `SoraID` INTEGER NOT NULL, `PageNo` INTEGER NOT NULL, `LineNum` INTEGER NOT NULL, `X` INTEGER NOT NULL, `Y` INTEGER NOT NULL, `XMax` INTEGER NOT NULL, `YMax` INTEGER NOT NULL, PRIMARY KEY(`RecID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 holds the identity hash that Room checks each time the database is
        // opened.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ce579f84ae91ea454c8279e648bc35a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ExportLine`");
        // The callbacks are told after the drop, once the table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts, because the tracker works
        // through this database.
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
        // Drops FTS sync triggers before migrating; this database has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsExportLine = new HashMap<String, TableInfo.Column>(9);
        // In each column, true means NOT NULL, and the number is the position in the primary key:
        // 1 for RecID, 0 for the others.
        _columnsExportLine.put("RecID", new TableInfo.Column("RecID", "INTEGER", true, 1, null, 1));
        _columnsExportLine.put("AyaNum", new TableInfo.Column("AyaNum", "INTEGER", true, 0, null, 1));
        _columnsExportLine.put("SoraID", new TableInfo.Column("SoraID", "INTEGER", true, 0, null, 1));
        _columnsExportLine.put("PageNo", new TableInfo.Column("PageNo", "INTEGER", true, 0, null, 1));
        _columnsExportLine.put("LineNum", new TableInfo.Column("LineNum", "INTEGER", true, 0, null, 1));
        _columnsExportLine.put("X", new TableInfo.Column("X", "INTEGER", true, 0, null, 1));
        _columnsExportLine.put("Y", new TableInfo.Column("Y", "INTEGER", true, 0, null, 1));
        _columnsExportLine.put("XMax", new TableInfo.Column("XMax", "INTEGER", true, 0, null, 1));
        _columnsExportLine.put("YMax", new TableInfo.Column("YMax", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExportLine = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExportLine = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExportLine = new TableInfo("ExportLine", _columnsExportLine, _foreignKeysExportLine, _indicesExportLine);
        // Reads the actual table from the file; this fails to match if the table is missing or has
        // other columns.
        final TableInfo _existingExportLine = TableInfo.read(_db, "ExportLine");
        // A mismatch returns an invalid result whose message holds both the expected and the found
        // schemas.
        if (! _infoExportLine.equals(_existingExportLine)) {
          return new RoomOpenHelper.ValidationResult(false, "ExportLine(quran.ayarect.AyaRect).\n"
                  + " Expected:\n" + _infoExportLine + "\n"
                  + " Found:\n" + _existingExportLine);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1ce579f84ae91ea454c8279e648bc35a", "5fdc9349d57be4b211637629f0721bf8");
    // The file name comes from the configuration, so the builder that created this database
    // decides which file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ExportLine`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, the write-ahead log is checkpointed. VACUUM runs only when no outer
      // transaction is open, because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ExportLineDao ayaRectDao() {
    // The fast path skips locking once the DAO exists; the second check inside the lock stops two
    // threads from each creating one.
    if (_exportLineDao != null) {
      return _exportLineDao;
    } else {
      synchronized(this) {
        if(_exportLineDao == null) {
          _exportLineDao = new ExportLineDaoImpl(this);
        }
        return _exportLineDao;
      }
    }
  }
}
