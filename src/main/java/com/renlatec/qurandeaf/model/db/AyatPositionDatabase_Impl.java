package com.renlatec.qurandeaf.model.db;

import d.b0.e0;
import d.b0.g0;
import d.b0.u;

import app.data.dao.AyaNumPositionDao;
import app.data.dao.AyaNumPositionDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AyatPositionDatabase_Impl extends AyatPositionDatabase {
   public volatile AyaNumPositionDao _ayatPositionsDao;

   @Override
   public AyaNumPositionDao ayaPositionsDao() {
      // The volatile field lets this read skip the lock. The second null check inside the lock
      // keeps a racing thread from creating a second DAO.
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
   public void d() {
      this.a();
      d.e0.a.c_2 database = this.m().getWritableDatabase();

      try {
         this.c();
         // Removes every row of the only table; the schema stays.
         database.execSQL("DELETE FROM `AyaNumPositions`");
         this.A();
      } finally {
         this.i();
         // Runs in finally, so it happens even when the delete throws. The cursor is closed at
         // once because only the checkpoint's side effect is wanted.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite rejects VACUUM inside an open transaction, so it is skipped while one is still
         // active.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }

      }

   }

   @Override
   public u g() {
      // No shadow or view tables; AyaNumPositions is the only table tracked.
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      return new u(this, shadowTables, viewTables, "AyaNumPositions");
   }

   @Override
   public d.e0.a.d_2 h(d.b0.d_2 config) {
      g0 openHelper = new g0(config, new g0.a(1) {
         @Override
         public void a(d.e0.a.c_2 _db) {
            // Names, types, NOT NULL and the primary key here must match the column map built in
            // g. Any difference makes that check report the table as invalid.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `AyaNumPositions` (`AyaID` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `SoraID` INTEGER NOT NULL, `PageNo` INTEGER NOT NULL, `X` INTEGER NOT NULL, `Y` INTEGER NOT NULL, `XMax` INTEGER NOT NULL, `YMax` INTEGER NOT NULL, PRIMARY KEY(`AyaID`))");
            _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must equal the first identity hash passed to g0 below, and both must
            // change together whenever the schema changes.
            _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e24456203e72c148f1aaa3eef077975b')");
         }

         @Override
         public void b(d.e0.a.c_2 _db) {
            _db.execSQL("DROP TABLE IF EXISTS `AyaNumPositions`");
            if (AyatPositionDatabase_Impl.this.h != null) {
               int size = AyatPositionDatabase_Impl.this.h.size();

               for (int i = 0; i < size; i++) {
                  ((e0.b)AyatPositionDatabase_Impl.this.h.get(i)).b(_db);
               }
            }

         }

         @Override
         public void c(d.e0.a.c_2 _db) {
            if (AyatPositionDatabase_Impl.this.h != null) {
               int size = AyatPositionDatabase_Impl.this.h.size();

               for (int i = 0; i < size; i++) {
                  ((e0.b)AyatPositionDatabase_Impl.this.h.get(i)).a(_db);
               }
            }

         }

         @Override
         public void d(d.e0.a.c_2 _db) {
            AyatPositionDatabase_Impl.this.a_4 = _db;
            AyatPositionDatabase_Impl.this.s(_db);
            if (AyatPositionDatabase_Impl.this.h != null) {
               int size = AyatPositionDatabase_Impl.this.h.size();

               for (int i = 0; i < size; i++) {
                  ((e0.b)AyatPositionDatabase_Impl.this.h.get(i)).c(_db);
               }
            }

         }

         @Override
         public void e(d.e0.a.c_2 _db) {
         }

         @Override
         public void f(d.e0.a.c_2 _db) {
            d.b0.v0.c_2.b(_db);
         }

         @Override
         public g0.b g(d.e0.a.c_2 _db) {
            HashMap<String, d.b0.v0.h_2.a> columns = new HashMap<>(8);
            // AyaID alone gets 1 as the fourth argument, matching PRIMARY KEY(AyaID). Every other
            // column gets 0.
            d.b0.v0.h_2.a column = new d.b0.v0.h_2.a("AyaID", "INTEGER", true, 1, (String)null, 1);
            columns.put("AyaID", column);
            column = new d.b0.v0.h_2.a("AyaNum", "INTEGER", true, 0, (String)null, 1);
            columns.put("AyaNum", column);
            column = new d.b0.v0.h_2.a("SoraID", "INTEGER", true, 0, (String)null, 1);
            columns.put("SoraID", column);
            column = new d.b0.v0.h_2.a("PageNo", "INTEGER", true, 0, (String)null, 1);
            columns.put("PageNo", column);
            column = new d.b0.v0.h_2.a("X", "INTEGER", true, 0, (String)null, 1);
            columns.put("X", column);
            column = new d.b0.v0.h_2.a("Y", "INTEGER", true, 0, (String)null, 1);
            columns.put("Y", column);
            column = new d.b0.v0.h_2.a("XMax", "INTEGER", true, 0, (String)null, 1);
            columns.put("XMax", column);
            column = new d.b0.v0.h_2.a("YMax", "INTEGER", true, 0, (String)null, 1);
            columns.put("YMax", column);
            HashSet<d.b0.v0.h_2.b> foreignKeys = new HashSet<>(0);
            HashSet<d.b0.v0.h_2.d_2> indices = new HashSet<>(0);
            d.b0.v0.h_2 expected = new d.b0.v0.h_2("AyaNumPositions", columns, foreignKeys, indices);
            // Read from the opened file. A mismatch yields false with the expected and found
            // descriptions in the message.
            d.b0.v0.h_2 existing = d.b0.v0.h_2.a(_db, "AyaNumPositions");
            return !expected.equals(existing) ? new g0.b(false, "AyaNumPositions(com.renlatec.qurandeaf.model.entity.AyatPositions.AyaNumPositions).\n Expected:\n" + expected + "\n Found:\n" + existing) : new g0.b(true, (String)null);
         }
      }, "e24456203e72c148f1aaa3eef077975b", "374af0c04281acddd22930035b417417");
      d.e0.a.d_2.b configuration = d.e0.a.d_2.b.a(config.b).c(config.c).b(openHelper).a();
      return config.a.create(configuration);
   }
}
