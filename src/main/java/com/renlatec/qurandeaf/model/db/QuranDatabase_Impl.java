/*
 * Supplies the concrete Room database for the `Sora` and `Quran` tables: their layout, the
 * open-time hooks, emptying every table, and DAO objects built on first use. createOpenHelper
 * wraps a RoomOpenHelper.Delegate in a SupportSQLiteOpenHelper, so the SQLite layer calls back
 * into createAllTables, onValidateSchema, onOpen and the migration hooks as the file is created or
 * opened. onOpen keeps the opened database in mDatabase and starts the invalidation tracker, whose
 * table names must stay in step with the tables created, validated and cleared here. Both DAOs are
 * bound to this one database instance.
 */
package com.renlatec.qurandeaf.model.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.QuranDao;
import app.data.dao.QuranDaoImpl;
import app.data.dao.SoraDao;
import app.data.dao.SoraDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuranDatabase_Impl extends QuranDatabase {
  // Set once under the lock in getSoraDao; volatile, so a thread reading it outside the lock sees
  // either null or a fully built SoraDaoImpl.
  public volatile SoraDao soraDao;

  public volatile QuranDao quranDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so both maps are empty and only the two named tables are
    // tracked; a table added to createAllTables is not tracked unless it is also named here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Sora", "Quran");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to the delegate is the schema version this layout belongs to.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table has a single INTEGER primary key (SoraNum, ID), and nothing links
        // Quran.SoraNum to Sora, which matches the empty foreign key sets in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sora` (`SoraNum` INTEGER NOT NULL, `SoraName` TEXT NOT NULL, `AyatCount` INTEGER NOT NULL, `Type` INTEGER NOT NULL, PRIMARY KEY(`SoraNum`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quran` (`ID` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `SoraNum` INTEGER NOT NULL, `AyaTextDiac` TEXT NOT NULL, `SearchText` TEXT NOT NULL, `PageNum` INTEGER NOT NULL, `PartNum` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, because INSERT OR REPLACE on the same key overwrites
        // it; the string stored is the same as the first of the two strings passed after the
        // delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c198a58e9dce69d2a3099d01e998b40')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops both tables before notifying the callbacks in mCallbacks, so they see the database with
        // these tables already gone.
        _db.execSQL("DROP TABLE IF EXISTS `Sora`");
        _db.execSQL("DROP TABLE IF EXISTS `Quran`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Every registered callback gets the same _db; with two callbacks, both receive
            // onDestructiveMigration in list order.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Only the callbacks run here; the tables themselves come from createAllTables.
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The opened database is stored before internalInitInvalidationTracker runs and before the callbacks in mCallbacks, so both can
        // already use it.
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
        // Runs before the layout check in onValidateSchema, with the same opened database.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected table layouts with the ones found in the opened database
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSora = new HashMap<String, TableInfo.Column>(4);
        // The fourth argument is the column's position in the primary key (1 for SoraNum, 0 for
        // the others), and true means NOT NULL, mirroring the CREATE TABLE text.
        _columnsSora.put("SoraNum", new TableInfo.Column("SoraNum", "INTEGER", true, 1, null, 1));
        _columnsSora.put("SoraName", new TableInfo.Column("SoraName", "TEXT", true, 0, null, 1));
        _columnsSora.put("AyatCount", new TableInfo.Column("AyatCount", "INTEGER", true, 0, null, 1));
        _columnsSora.put("Type", new TableInfo.Column("Type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSora = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSora = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSora = new TableInfo("Sora", _columnsSora, _foreignKeysSora, _indicesSora);
        // TableInfo.read inspects the live `Sora` table, so any difference in column names, types,
        // nullability or key position makes the comparison fail.
        final TableInfo _existingSora = TableInfo.read(_db, "Sora");
        if (! _infoSora.equals(_existingSora)) {
          // The check returns at the first mismatching table, so a broken `Sora` hides any problem
          // in `Quran`; the message prints both layouts side by side.
          return new RoomOpenHelper.ValidationResult(false, "Sora(com.renlatec.qurandeaf.model.entity.quran.Sora).\n"
                  + " Expected:\n" + _infoSora + "\n"
                  + " Found:\n" + _existingSora);
        }
        final HashMap<String, TableInfo.Column> _columnsQuran = new HashMap<String, TableInfo.Column>(7);
        _columnsQuran.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsQuran.put("AyaNum", new TableInfo.Column("AyaNum", "INTEGER", true, 0, null, 1));
        _columnsQuran.put("SoraNum", new TableInfo.Column("SoraNum", "INTEGER", true, 0, null, 1));
        _columnsQuran.put("AyaTextDiac", new TableInfo.Column("AyaTextDiac", "TEXT", true, 0, null, 1));
        _columnsQuran.put("SearchText", new TableInfo.Column("SearchText", "TEXT", true, 0, null, 1));
        _columnsQuran.put("PageNum", new TableInfo.Column("PageNum", "INTEGER", true, 0, null, 1));
        _columnsQuran.put("PartNum", new TableInfo.Column("PartNum", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuran = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuran = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuran = new TableInfo("Quran", _columnsQuran, _foreignKeysQuran, _indicesQuran);
        final TableInfo _existingQuran = TableInfo.read(_db, "Quran");
        if (! _infoQuran.equals(_existingQuran)) {
          return new RoomOpenHelper.ValidationResult(false, "Quran(com.renlatec.qurandeaf.model.entity.quran.Aya).\n"
                  + " Expected:\n" + _infoQuran + "\n"
                  + " Found:\n" + _existingQuran);
        }
        // Reached only when both tables match exactly.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c198a58e9dce69d2a3099d01e998b40", "54f4c75bd89aca5e6d0804fddf5ccbf2");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The file name and the helper factory both come from the configuration passed in, so whoever
    // builds the database decides which file is opened and how.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `Sora`");
      _db.execSQL("DELETE FROM `Quran`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends, moving the write-ahead log into the main
      // file; VACUUM then compacts it, and the inTransaction check skips it when an outer
      // transaction is still open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SoraDao getSoraDao() {
    // Fast path without locking; the second null check inside synchronized stops two threads that
    // both saw null from each building a DAO.
    if (soraDao != null) {
      return soraDao;
    } else {
      synchronized(this) {
        if(soraDao == null) {
          soraDao = new SoraDaoImpl(this);
        }
        return soraDao;
      }
    }
  }

  @Override
  public QuranDao getAyaDao() {
    // Same double-checked pattern as getSoraDao, filling quranDao with a QuranDaoImpl bound to
    // this database.
    if (quranDao != null) {
      return quranDao;
    } else {
      synchronized(this) {
        if(quranDao == null) {
          quranDao = new QuranDaoImpl(this);
        }
        return quranDao;
      }
    }
  }
}
