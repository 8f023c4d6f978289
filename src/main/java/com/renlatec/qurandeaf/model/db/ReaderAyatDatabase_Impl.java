package com.renlatec.qurandeaf.model.db;

import d.b0.g0;
import d.b0.v0.h_2;

import app.data.dao.ZayaDao;
import app.data.dao.ZayaDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderAyatDatabase_Impl extends ReaderAyatDatabase {
  public volatile ZayaDao readerAyatDao;

  @Override
  public d.b0.u g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new d.b0.u(this, _shadowTablesMap, _viewTables, "ZAYA");
  }

  @Override
  public d.e0.a.d_2 h(d.b0.d_2 configuration) {
    // Version 5 matches ReaderAyatDatabase.VERSION.
    final g0 _openCallback = new g0(configuration, new g0.a(5) {
      @Override
      public void a(d.e0.a.c_2 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ZAYA` (`Z_PK` INTEGER NOT NULL, `Z_ENT` INTEGER NOT NULL, `Z_OPT` INTEGER NOT NULL, `ZAYANUM` INTEGER NOT NULL, `ZID` INTEGER NOT NULL, `ZSTARTAYA` INTEGER NOT NULL, `ZSORANUM` INTEGER NOT NULL, `ZBASMALAH` INTEGER NOT NULL, `ZFROMTIME` REAL NOT NULL, `ZTOTIME` REAL NOT NULL, `ZFILENAME` TEXT NOT NULL, PRIMARY KEY(`Z_PK`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash given to the open callback below; if they differ,
        // the schema is treated as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a4c0cda4e7f91c14f98e311ac71c5616')");
      }

      @Override
      public void b(d.e0.a.c_2 _db) {
        // Only ZAYA is dropped; callbacks in h are notified afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `ZAYA`");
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
        // The database is stored before s and the callbacks run, so they can use it.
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
        d.b0.v0.c_2.b(_db);
      }

      // Compares the expected table layout with the one found in the opened database
      @Override
      public g0.b g(d.e0.a.c_2 _db) {
        final HashMap<String, h_2.a> _columnsZAYA = new HashMap<String, h_2.a>(11);
        // The 1 marks Z_PK as the single primary-key column; ZFROMTIME and ZTOTIME must stay REAL
        // to match the create statement.
        _columnsZAYA.put("Z_PK", new h_2.a("Z_PK", "INTEGER", true, 1, null, 1));
        _columnsZAYA.put("Z_ENT", new h_2.a("Z_ENT", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("Z_OPT", new h_2.a("Z_OPT", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZAYANUM", new h_2.a("ZAYANUM", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZID", new h_2.a("ZID", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZSTARTAYA", new h_2.a("ZSTARTAYA", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZSORANUM", new h_2.a("ZSORANUM", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZBASMALAH", new h_2.a("ZBASMALAH", "INTEGER", true, 0, null, 1));
        _columnsZAYA.put("ZFROMTIME", new h_2.a("ZFROMTIME", "REAL", true, 0, null, 1));
        _columnsZAYA.put("ZTOTIME", new h_2.a("ZTOTIME", "REAL", true, 0, null, 1));
        _columnsZAYA.put("ZFILENAME", new h_2.a("ZFILENAME", "TEXT", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysZAYA = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesZAYA = new HashSet<h_2.d_2>(0);
        final h_2 _infoZAYA = new h_2("ZAYA", _columnsZAYA, _foreignKeysZAYA, _indicesZAYA);
        final h_2 _existingZAYA = h_2.a(_db, "ZAYA");
        // Any difference in columns, foreign keys or indices fails the check and reports both
        // layouts.
        if (! _infoZAYA.equals(_existingZAYA)) {
          return new g0.b(false, "ZAYA(com.renlatec.qurandeaf.model.entity.readerAyat.ReaderAya).\n"
                  + " Expected:\n" + _infoZAYA + "\n"
                  + " Found:\n" + _existingZAYA);
        }
        return new g0.b(true, null);
      }
    }, "a4c0cda4e7f91c14f98e311ac71c5616", "1512a6e322048fafba5b4462a5586dc9");
    final d.e0.a.d_2.b _sqliteConfig = d.e0.a.d_2.b.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    final d.e0.a.d_2 _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void d() {
    super.a();
    final d.e0.a.c_2 _db = super.m().getWritableDatabase();
    try {
      super.c();
      // The delete runs inside a transaction that is always ended in finally.
      _db.execSQL("DELETE FROM `ZAYA`");
      super.A();
    } finally {
      super.i();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it runs only when none is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ZayaDao readerAyatDao() {
    // The volatile read allows a lock-free fast path, and the recheck under the lock keeps the DAO
    // a single instance.
    if (readerAyatDao != null) {
      return readerAyatDao;
    } else {
      synchronized(this) {
        if(readerAyatDao == null) {
          readerAyatDao = new ZayaDaoImpl(this);
        }
        return readerAyatDao;
      }
    }
  }
}
