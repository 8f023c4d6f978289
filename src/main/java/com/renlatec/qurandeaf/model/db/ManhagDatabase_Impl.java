/*
 * Implements ManhagDatabase for Room by building the open helper that creates, drops, migrates and
 * validates the eight curriculum tables, and by creating the two DAOs lazily. Room calls
 * createOpenHelper and createInvalidationTracker while the database is built. When the file is
 * checked, onValidateSchema compares each table as found in it against the columns and primary
 * keys spelled out here, so the packaged manhag.db must match these definitions exactly. onOpen
 * then starts the invalidation tracker over the same table names, which is what notifies observers
 * after writes. clearAllTables empties every table in one transaction.
 */
package com.renlatec.qurandeaf.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AyatVideoDaoImpl;
import app.data.dao.CountryDao;
import app.data.dao.CountryDaoImpl;
import app.data.dao.ManhagSoraDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the shape of Room's generated classes (no annotation processor runs). The
 * schema checked here is the one manhag.db is built with; its identity hash is this project's own.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ManhagDatabase_Impl extends ManhagDatabase {
  // Volatile so that the unlocked read in getCountryDao sees either null or a fully built
  // CountryDaoImpl, never a partly constructed one.
  public volatile CountryDao _countryDao;

  // Cached DAO for getManhagDao, volatile for the same double-checked read.
  public volatile ManhagSoraDao _manhagSoraDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No table is full-text or read through a view, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches writes to exactly these tables. A table left out here would never notify
    // observers of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "country", "countryTerm", "countryStage", "countrySystem", "countryStageLevel", "manhag", "manhagSora", "AyatVideo");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version and must equal ManhagDatabase.VERSION. The
    // two strings passed after the delegate are the hashes Room accepts in room_master_table, and
    // the first must equal the one createAllTables inserts.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is created empty, and IF NOT EXISTS makes a rerun over existing
        // tables harmless. Each definition must stay identical to the TableInfo built in
        // onValidateSchema, or a database this method made would fail its own validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `manhagName` TEXT NOT NULL, `code` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The primary key is (termId, countryId) in that order, which is why onValidateSchema
        // gives termId position 1 and countryId position 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countryTerm` (`countryId` INTEGER NOT NULL, `termId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`termId`, `countryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countryStage` (`countryId` INTEGER NOT NULL, `stageId` INTEGER NOT NULL, `name` TEXT NOT NULL, `nameWithLevel` TEXT NOT NULL, PRIMARY KEY(`countryId`, `stageId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countrySystem` (`countryId` INTEGER NOT NULL, `systemId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`systemId`, `countryId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countryStageLevel` (`countryId` INTEGER NOT NULL, `stageId` INTEGER NOT NULL, `levelId` INTEGER NOT NULL, `levelNum` INTEGER NOT NULL, `systemId` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`countryId`, `stageId`, `levelId`, `systemId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manhag` (`manhagId` INTEGER NOT NULL, `countryId` INTEGER NOT NULL, `systemId` INTEGER NOT NULL, `stageId` INTEGER NOT NULL, `stageLevelId` INTEGER NOT NULL, `termId` INTEGER NOT NULL, PRIMARY KEY(`manhagId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `manhagSora` (`manhagId` INTEGER NOT NULL, `soraId` INTEGER NOT NULL, `manhagTypeId` INTEGER NOT NULL, `ayaFrom` INTEGER NOT NULL, `ayaTo` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `videoUrl` TEXT NOT NULL, PRIMARY KEY(`manhagId`, `soraId`, `manhagTypeId`, `ayaFrom`, `ayaTo`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AyatVideo` (`ID` INTEGER NOT NULL, `AyaID` INTEGER NOT NULL, `SuraNum` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `SeekPosition` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps its schema hash in the single row with id 42. If the stored value matches
        // neither hash given to RoomOpenHelper, Room refuses to open the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30f3f64fad4e2c38897a2677162b23d8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order does not matter because no foreign keys are declared between these tables.
        _db.execSQL("DROP TABLE IF EXISTS `country`");
        _db.execSQL("DROP TABLE IF EXISTS `countryTerm`");
        _db.execSQL("DROP TABLE IF EXISTS `countryStage`");
        _db.execSQL("DROP TABLE IF EXISTS `countrySystem`");
        _db.execSQL("DROP TABLE IF EXISTS `countryStageLevel`");
        _db.execSQL("DROP TABLE IF EXISTS `manhag`");
        _db.execSQL("DROP TABLE IF EXISTS `manhagSora`");
        _db.execSQL("DROP TABLE IF EXISTS `AyatVideo`");
        // Lets callbacks registered on the builder react after a destructive migration has wiped
        // the tables.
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
        // mDatabase is set before the tracker is initialised because the tracker installs its
        // bookkeeping on this connection.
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
        // Removes Room's full-text sync triggers before a migration changes tables. None of these
        // tables is declared full-text.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The Column arguments are the name, SQL type, NOT NULL, 1-based position in the primary
        // key (0 when the column is outside it), the default value, and 1 for a column defined by
        // an entity. Here id is the whole key, so it alone gets position 1.
        final HashMap<String, TableInfo.Column> _columnsCountry = new HashMap<String, TableInfo.Column>(4);
        _columnsCountry.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCountry.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountry.put("manhagName", new TableInfo.Column("manhagName", "TEXT", true, 0, null, 1));
        _columnsCountry.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountry = new TableInfo("country", _columnsCountry, _foreignKeysCountry, _indicesCountry);
        // TableInfo.read takes the table as it really is in the opened file. A nullable column or
        // a reordered key in the packaged database therefore makes the two unequal.
        final TableInfo _existingCountry = TableInfo.read(_db, "country");
        if (! _infoCountry.equals(_existingCountry)) {
          // Returning at the first mismatch means the message names only the first bad table.
          // RoomOpenHelper turns a false result into an exception, so the database does not open.
          return new RoomOpenHelper.ValidationResult(false, "country(app.db.info.Country).\n"
                  + " Expected:\n" + _infoCountry + "\n"
                  + " Found:\n" + _existingCountry);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryTerm = new HashMap<String, TableInfo.Column>(3);
        _columnsCountryTerm.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 2, null, 1));
        _columnsCountryTerm.put("termId", new TableInfo.Column("termId", "INTEGER", true, 1, null, 1));
        _columnsCountryTerm.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryTerm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryTerm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryTerm = new TableInfo("countryTerm", _columnsCountryTerm, _foreignKeysCountryTerm, _indicesCountryTerm);
        final TableInfo _existingCountryTerm = TableInfo.read(_db, "countryTerm");
        if (! _infoCountryTerm.equals(_existingCountryTerm)) {
          return new RoomOpenHelper.ValidationResult(false, "countryTerm(app.db.info.CountryTerm).\n"
                  + " Expected:\n" + _infoCountryTerm + "\n"
                  + " Found:\n" + _existingCountryTerm);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryStage = new HashMap<String, TableInfo.Column>(4);
        _columnsCountryStage.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 1, null, 1));
        _columnsCountryStage.put("stageId", new TableInfo.Column("stageId", "INTEGER", true, 2, null, 1));
        _columnsCountryStage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountryStage.put("nameWithLevel", new TableInfo.Column("nameWithLevel", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryStage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryStage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryStage = new TableInfo("countryStage", _columnsCountryStage, _foreignKeysCountryStage, _indicesCountryStage);
        final TableInfo _existingCountryStage = TableInfo.read(_db, "countryStage");
        if (! _infoCountryStage.equals(_existingCountryStage)) {
          return new RoomOpenHelper.ValidationResult(false, "countryStage(app.db.info.CountryStage).\n"
                  + " Expected:\n" + _infoCountryStage + "\n"
                  + " Found:\n" + _existingCountryStage);
        }
        final HashMap<String, TableInfo.Column> _columnsCountrySystem = new HashMap<String, TableInfo.Column>(3);
        _columnsCountrySystem.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 2, null, 1));
        _columnsCountrySystem.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 1, null, 1));
        _columnsCountrySystem.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountrySystem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountrySystem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountrySystem = new TableInfo("countrySystem", _columnsCountrySystem, _foreignKeysCountrySystem, _indicesCountrySystem);
        final TableInfo _existingCountrySystem = TableInfo.read(_db, "countrySystem");
        if (! _infoCountrySystem.equals(_existingCountrySystem)) {
          return new RoomOpenHelper.ValidationResult(false, "countrySystem(app.db.info.CountrySystem).\n"
                  + " Expected:\n" + _infoCountrySystem + "\n"
                  + " Found:\n" + _existingCountrySystem);
        }
        final HashMap<String, TableInfo.Column> _columnsCountryStageLevel = new HashMap<String, TableInfo.Column>(6);
        // The key (countryId, stageId, levelId, systemId) gives positions 1, 2, 3 and 4 in that
        // order. levelNum and name are outside the key and get 0.
        _columnsCountryStageLevel.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 1, null, 1));
        _columnsCountryStageLevel.put("stageId", new TableInfo.Column("stageId", "INTEGER", true, 2, null, 1));
        _columnsCountryStageLevel.put("levelId", new TableInfo.Column("levelId", "INTEGER", true, 3, null, 1));
        _columnsCountryStageLevel.put("levelNum", new TableInfo.Column("levelNum", "INTEGER", true, 0, null, 1));
        _columnsCountryStageLevel.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 4, null, 1));
        _columnsCountryStageLevel.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryStageLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryStageLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryStageLevel = new TableInfo("countryStageLevel", _columnsCountryStageLevel, _foreignKeysCountryStageLevel, _indicesCountryStageLevel);
        final TableInfo _existingCountryStageLevel = TableInfo.read(_db, "countryStageLevel");
        if (! _infoCountryStageLevel.equals(_existingCountryStageLevel)) {
          return new RoomOpenHelper.ValidationResult(false, "countryStageLevel(app.db.info.CountryStageLevel).\n"
                  + " Expected:\n" + _infoCountryStageLevel + "\n"
                  + " Found:\n" + _existingCountryStageLevel);
        }
        final HashMap<String, TableInfo.Column> _columnsManhag = new HashMap<String, TableInfo.Column>(6);
        _columnsManhag.put("manhagId", new TableInfo.Column("manhagId", "INTEGER", true, 1, null, 1));
        // manhagId alone is the key. countryId, systemId, stageId, stageLevelId and termId are
        // plain columns with no foreign key or index declared on them.
        _columnsManhag.put("countryId", new TableInfo.Column("countryId", "INTEGER", true, 0, null, 1));
        _columnsManhag.put("systemId", new TableInfo.Column("systemId", "INTEGER", true, 0, null, 1));
        _columnsManhag.put("stageId", new TableInfo.Column("stageId", "INTEGER", true, 0, null, 1));
        _columnsManhag.put("stageLevelId", new TableInfo.Column("stageLevelId", "INTEGER", true, 0, null, 1));
        _columnsManhag.put("termId", new TableInfo.Column("termId", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManhag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManhag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManhag = new TableInfo("manhag", _columnsManhag, _foreignKeysManhag, _indicesManhag);
        final TableInfo _existingManhag = TableInfo.read(_db, "manhag");
        if (! _infoManhag.equals(_existingManhag)) {
          return new RoomOpenHelper.ValidationResult(false, "manhag(app.db.info.Manhag).\n"
                  + " Expected:\n" + _infoManhag + "\n"
                  + " Found:\n" + _existingManhag);
        }
        final HashMap<String, TableInfo.Column> _columnsManhagSora = new HashMap<String, TableInfo.Column>(7);
        // With this five-part key one sora can appear more than once in a curriculum. For example,
        // soraId 2 with ayaFrom 1 and ayaTo 5, and soraId 2 with ayaFrom 6 and ayaTo 10, are
        // separate rows.
        _columnsManhagSora.put("manhagId", new TableInfo.Column("manhagId", "INTEGER", true, 1, null, 1));
        _columnsManhagSora.put("soraId", new TableInfo.Column("soraId", "INTEGER", true, 2, null, 1));
        _columnsManhagSora.put("manhagTypeId", new TableInfo.Column("manhagTypeId", "INTEGER", true, 3, null, 1));
        _columnsManhagSora.put("ayaFrom", new TableInfo.Column("ayaFrom", "INTEGER", true, 4, null, 1));
        _columnsManhagSora.put("ayaTo", new TableInfo.Column("ayaTo", "INTEGER", true, 5, null, 1));
        _columnsManhagSora.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 0, null, 1));
        _columnsManhagSora.put("videoUrl", new TableInfo.Column("videoUrl", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManhagSora = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManhagSora = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManhagSora = new TableInfo("manhagSora", _columnsManhagSora, _foreignKeysManhagSora, _indicesManhagSora);
        final TableInfo _existingManhagSora = TableInfo.read(_db, "manhagSora");
        if (! _infoManhagSora.equals(_existingManhagSora)) {
          return new RoomOpenHelper.ValidationResult(false, "manhagSora(app.db.info.ManhagSora).\n"
                  + " Expected:\n" + _infoManhagSora + "\n"
                  + " Found:\n" + _existingManhagSora);
        }
        final HashMap<String, TableInfo.Column> _columnsAyatVideo = new HashMap<String, TableInfo.Column>(5);
        // Unlike the other tables, AyatVideo's column names start with capitals and must be kept
        // exactly as written to match the packaged file.
        _columnsAyatVideo.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsAyatVideo.put("AyaID", new TableInfo.Column("AyaID", "INTEGER", true, 0, null, 1));
        _columnsAyatVideo.put("SuraNum", new TableInfo.Column("SuraNum", "INTEGER", true, 0, null, 1));
        _columnsAyatVideo.put("AyaNum", new TableInfo.Column("AyaNum", "INTEGER", true, 0, null, 1));
        _columnsAyatVideo.put("SeekPosition", new TableInfo.Column("SeekPosition", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAyatVideo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAyatVideo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAyatVideo = new TableInfo("AyatVideo", _columnsAyatVideo, _foreignKeysAyatVideo, _indicesAyatVideo);
        final TableInfo _existingAyatVideo = TableInfo.read(_db, "AyatVideo");
        if (! _infoAyatVideo.equals(_existingAyatVideo)) {
          return new RoomOpenHelper.ValidationResult(false, "AyatVideo(app.db.info.AyatVideo).\n"
                  + " Expected:\n" + _infoAyatVideo + "\n"
                  + " Found:\n" + _existingAyatVideo);
        }
        // Reached only when all eight tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "30f3f64fad4e2c38897a2677162b23d8", "4e725d1037e490bc687ee833cc2907db");
    // The configuration carries the name manhag.db from the builder. Because createFromAsset is
    // set, its factory is the one that copies the asset into place before this callback sees the
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room skips this check because getInstance enables allowMainThreadQueries, so the call may
    // run on the UI thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If any DELETE throws, setTransactionSuccessful is never reached and endTransaction rolls all
    // eight deletes back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `country`");
      _db.execSQL("DELETE FROM `countryTerm`");
      _db.execSQL("DELETE FROM `countryStage`");
      _db.execSQL("DELETE FROM `countrySystem`");
      _db.execSQL("DELETE FROM `countryStageLevel`");
      _db.execSQL("DELETE FROM `manhag`");
      _db.execSQL("DELETE FROM `manhagSora`");
      _db.execSQL("DELETE FROM `AyatVideo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint moves write-ahead-log pages into the main file so VACUUM can shrink it.
      // VACUUM is skipped while an outer transaction is open because SQLite does not allow it
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CountryDao getCountryDao() {
    // This is a double-checked lock. The unsynchronized read avoids locking once the DAO exists,
    // and the second check inside the lock stops two threads from each building one.
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDaoImpl(this);
        }
        return _countryDao;
      }
    }
  }

  @Override
  public ManhagSoraDao getManhagDao() {
    if (_manhagSoraDao != null) {
      return _manhagSoraDao;
    } else {
      synchronized(this) {
        if(_manhagSoraDao == null) {
          // The object handed out as the ManhagSoraDao is an AyatVideoDaoImpl built with this
          // database.
          _manhagSoraDao = new AyatVideoDaoImpl(this);
        }
        return _manhagSoraDao;
      }
    }
  }
}
