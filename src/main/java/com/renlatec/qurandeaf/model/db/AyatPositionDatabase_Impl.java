/*
 * Room's concrete implementation of AyatPositionDatabase, backed by a single AyaNumPositions
 * table. It lazily creates one AyaNumPositionDao. A RoomOpenHelper delegate creates, drops and
 * validates the table and notifies the registered callbacks. createOpenHelper hands that delegate
 * to the SupportSQLiteOpenHelper factory taken from the DatabaseConfiguration, so the factory set
 * on the builder opens the file.
 */
package com.renlatec.qurandeaf.model.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AyaNumPositionDao;
import app.data.dao.AyaNumPositionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AyatPositionDatabase_Impl extends AyatPositionDatabase {
   /**
    * Volatile so the unlocked read in ayaPositionsDao sees a fully built DAO.
    */
   public volatile AyaNumPositionDao _ayatPositionsDao;

   /**
    * Double-checked locking: the fast path skips the lock, and the second check under the lock
    * keeps the DAO to one instance.
    */
   @Override
   public AyaNumPositionDao ayaPositionsDao() {
      if (this._ayatPositionsDao != null) {
         return this._ayatPositionsDao;
      }
      synchronized (this) {
         if (this._ayatPositionsDao == null) {
            this._ayatPositionsDao = new AyaNumPositionDaoImpl(this);
         }
         return this._ayatPositionsDao;
      }
   }

   @Override
   public void clearAllTables() {
      this.assertNotMainThread();
      SupportSQLiteDatabase database = this.getOpenHelper().getWritableDatabase();

      try {
         // The delete runs in a transaction. The finally block then does a full WAL checkpoint and
         // runs VACUUM only when no outer transaction is open, because SQLite refuses VACUUM
         // inside one.
         this.beginTransaction();
         database.execSQL("DELETE FROM `AyaNumPositions`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      // There are no shadow tables or views, so the tracker watches only AyaNumPositions.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new InvalidationTracker(this, shadowTables, viewTables, "AyaNumPositions");
   }

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The delegate version 1 matches the version declared in the @Database annotation.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
         @Override
         public void createAllTables(SupportSQLiteDatabase _db) {
            // Names, types, NOT NULL and the primary key here must match the column map built in
            // onValidateSchema. Any difference makes that check report the table as invalid.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `AyaNumPositions` (`AyaID` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `SoraID` INTEGER NOT NULL, `PageNo` INTEGER NOT NULL, `X` INTEGER NOT NULL, `Y` INTEGER NOT NULL, `XMax` INTEGER NOT NULL, `YMax` INTEGER NOT NULL, PRIMARY KEY(`AyaID`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first identity hash passed to RoomOpenHelper below, and both must
            // change together whenever the schema changes.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e24456203e72c148f1aaa3eef077975b')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase _db) {
            // This runs on destructive migration: the table is dropped first, then each callback's
            // onDestructiveMigration is invoked in list order.
            _db.execSQL("DROP TABLE IF EXISTS `AyaNumPositions`");
            if (AyatPositionDatabase_Impl.this.mCallbacks != null) {
               int size = AyatPositionDatabase_Impl.this.mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback)AyatPositionDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase _db) {
            if (AyatPositionDatabase_Impl.this.mCallbacks != null) {
               int size = AyatPositionDatabase_Impl.this.mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback)AyatPositionDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase _db) {
            // Stores the open database and starts invalidation tracking before user onOpen
            // callbacks run.
            AyatPositionDatabase_Impl.this.mDatabase = _db;
            AyatPositionDatabase_Impl.this.internalInitInvalidationTracker(_db);
            if (AyatPositionDatabase_Impl.this.mCallbacks != null) {
               int size = AyatPositionDatabase_Impl.this.mCallbacks.size();

               for (int i = 0; i < size; i++) {
                  ((RoomDatabase.Callback)AyatPositionDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase _db) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase _db) {
            // Removes FTS sync triggers before any migration, as Room does for all schemas.
            DBUtil.dropFtsSyncTriggers(_db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
            // Column arguments are name, type, notNull, primary-key position, default value and
            // origin. AyaID has position 1 and every other column has 0, which gives a one-column
            // primary key.
            HashMap<String, TableInfo.Column> columns = new HashMap<>(8);
            TableInfo.Column column = new TableInfo.Column("AyaID", "INTEGER", true, 1, (String)null, 1);
            columns.put("AyaID", column);
            column = new TableInfo.Column("AyaNum", "INTEGER", true, 0, (String)null, 1);
            columns.put("AyaNum", column);
            column = new TableInfo.Column("SoraID", "INTEGER", true, 0, (String)null, 1);
            columns.put("SoraID", column);
            column = new TableInfo.Column("PageNo", "INTEGER", true, 0, (String)null, 1);
            columns.put("PageNo", column);
            column = new TableInfo.Column("X", "INTEGER", true, 0, (String)null, 1);
            columns.put("X", column);
            column = new TableInfo.Column("Y", "INTEGER", true, 0, (String)null, 1);
            columns.put("Y", column);
            column = new TableInfo.Column("XMax", "INTEGER", true, 0, (String)null, 1);
            columns.put("XMax", column);
            column = new TableInfo.Column("YMax", "INTEGER", true, 0, (String)null, 1);
            columns.put("YMax", column);
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            // The expected table has no foreign keys or indices, so extra ones found in an
            // existing file make validation fail. A failure returns both descriptions, which Room
            // reports when it opens the database.
            TableInfo expected = new TableInfo("AyaNumPositions", columns, foreignKeys, indices);
            TableInfo existing = TableInfo.read(_db, "AyaNumPositions");
            return !expected.equals(existing) ? new RoomOpenHelper.ValidationResult(false, "AyaNumPositions(com.renlatec.qurandeaf.model.entity.AyatPositions.AyaNumPositions).\n Expected:\n" + expected + "\n Found:\n" + existing) : new RoomOpenHelper.ValidationResult(true, (String)null);
         }
      }, "e24456203e72c148f1aaa3eef077975b", "374af0c04281acddd22930035b417417");
      // Passing openHelper as the callback routes the factory's create, open and upgrade events
      // through the delegate above.
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }
}
