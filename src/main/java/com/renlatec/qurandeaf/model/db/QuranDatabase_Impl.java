package com.renlatec.qurandeaf.model.db;

import d.b0.g0;
import d.b0.v0.h_2;

import app.data.dao.QuranDao;
import app.data.dao.QuranDaoImpl;
import app.data.dao.SoraDao;
import app.data.dao.SoraDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QuranDatabase_Impl extends QuranDatabase {
  public volatile SoraDao soraDao;

  public volatile QuranDao quranDao;

  @Override
  public d.b0.u g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new d.b0.u(this, _shadowTablesMap, _viewTables, "Sora", "Quran");
  }

  @Override
  public d.e0.a.d_2 h(d.b0.d_2 configuration) {
    // Version 1 is the schema version this callback validates and creates; a different stored
    // version triggers the migration path.
    final g0 _openCallback = new g0(configuration, new g0.a(1) {
      @Override
      public void a(d.e0.a.c_2 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sora` (`SoraNum` INTEGER NOT NULL, `SoraName` TEXT NOT NULL, `AyatCount` INTEGER NOT NULL, `Type` INTEGER NOT NULL, PRIMARY KEY(`SoraNum`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quran` (`ID` INTEGER NOT NULL, `AyaNum` INTEGER NOT NULL, `SoraNum` INTEGER NOT NULL, `AyaTextDiac` TEXT NOT NULL, `SearchText` TEXT NOT NULL, `PageNum` INTEGER NOT NULL, `PartNum` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here must match the first hash passed to the open callback
        // below, or the schema is treated as changed on the next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c198a58e9dce69d2a3099d01e998b40')");
      }

      @Override
      public void b(d.e0.a.c_2 _db) {
        // Drops both tables before notifying the callbacks in h, so they see the database with
        // these tables already gone.
        _db.execSQL("DROP TABLE IF EXISTS `Sora`");
        _db.execSQL("DROP TABLE IF EXISTS `Quran`");
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(d.e0.a.c_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(d.e0.a.c_2 _db) {
        // The opened database is stored before s runs and before the callbacks in h, so both can
        // already use it.
        a_4 = _db;
        s(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(d.e0.a.c_2 _db) {
      }

      @Override
      public void f(d.e0.a.c_2 _db) {
        // Runs before the layout check in g, with the same opened database.
        d.b0.v0.c_2.b(_db);
      }

      // Compares the expected table layouts with the ones found in the opened database
      @Override
      public g0.b g(d.e0.a.c_2 _db) {
        final HashMap<String, h_2.a> _columnsSora = new HashMap<String, h_2.a>(4);
        _columnsSora.put("SoraNum", new h_2.a("SoraNum", "INTEGER", true, 1, null, 1));
        _columnsSora.put("SoraName", new h_2.a("SoraName", "TEXT", true, 0, null, 1));
        _columnsSora.put("AyatCount", new h_2.a("AyatCount", "INTEGER", true, 0, null, 1));
        _columnsSora.put("Type", new h_2.a("Type", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysSora = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesSora = new HashSet<h_2.d_2>(0);
        final h_2 _infoSora = new h_2("Sora", _columnsSora, _foreignKeysSora, _indicesSora);
        final h_2 _existingSora = h_2.a(_db, "Sora");
        // A mismatch returns a failed result carrying both layouts, so the message shows the
        // column that differs.
        if (! _infoSora.equals(_existingSora)) {
          return new g0.b(false, "Sora(com.renlatec.qurandeaf.model.entity.quran.Sora).\n"
                  + " Expected:\n" + _infoSora + "\n"
                  + " Found:\n" + _existingSora);
        }
        final HashMap<String, h_2.a> _columnsQuran = new HashMap<String, h_2.a>(7);
        // The 1 in the primary-key slot marks ID as the only key column, matching PRIMARY
        // KEY(`ID`) in the create statement.
        _columnsQuran.put("ID", new h_2.a("ID", "INTEGER", true, 1, null, 1));
        _columnsQuran.put("AyaNum", new h_2.a("AyaNum", "INTEGER", true, 0, null, 1));
        _columnsQuran.put("SoraNum", new h_2.a("SoraNum", "INTEGER", true, 0, null, 1));
        _columnsQuran.put("AyaTextDiac", new h_2.a("AyaTextDiac", "TEXT", true, 0, null, 1));
        _columnsQuran.put("SearchText", new h_2.a("SearchText", "TEXT", true, 0, null, 1));
        _columnsQuran.put("PageNum", new h_2.a("PageNum", "INTEGER", true, 0, null, 1));
        _columnsQuran.put("PartNum", new h_2.a("PartNum", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysQuran = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesQuran = new HashSet<h_2.d_2>(0);
        final h_2 _infoQuran = new h_2("Quran", _columnsQuran, _foreignKeysQuran, _indicesQuran);
        final h_2 _existingQuran = h_2.a(_db, "Quran");
        if (! _infoQuran.equals(_existingQuran)) {
          return new g0.b(false, "Quran(com.renlatec.qurandeaf.model.entity.quran.Aya).\n"
                  + " Expected:\n" + _infoQuran + "\n"
                  + " Found:\n" + _existingQuran);
        }
        return new g0.b(true, null);
      }
    }, "2c198a58e9dce69d2a3099d01e998b40", "54f4c75bd89aca5e6d0804fddf5ccbf2");
    final d.e0.a.d_2.b _sqliteConfig = d.e0.a.d_2.b.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    // The helper factory from the configuration builds the SQLite helper around this open
    // callback.
    final d.e0.a.d_2 _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void d() {
    super.a();
    final d.e0.a.c_2 _db = super.m().getWritableDatabase();
    try {
      super.c();
      // Both tables are cleared inside one transaction, so a failure in either delete leaves
      // neither cleared.
      _db.execSQL("DELETE FROM `Sora`");
      _db.execSQL("DELETE FROM `Quran`");
      super.A();
    } finally {
      super.i();
      // The checkpoint runs in finally even when the deletes fail, and the result cursor is closed
      // at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if one is still open here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SoraDao getSoraDao() {
    // Double-checked lazy creation: the volatile field lets the fast path skip the lock, and the
    // second check inside the lock makes sure only one DAO is ever created.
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
