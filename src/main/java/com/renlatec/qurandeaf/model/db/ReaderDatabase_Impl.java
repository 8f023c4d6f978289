package com.renlatec.qurandeaf.model.db;

import d.b0.e0;
import d.b0.g0;
import d.b0.u;
import d.b0.v0.h_2;

import app.data.dao.QuraaDao;
import app.data.dao.QuraaDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class ReaderDatabase_Impl extends ReaderDatabase {
  public volatile QuraaDao _readerDao;

  // Accessors for the callback list and database fields inherited from the Room base class.
  public static List getOnDropCallbacks(ReaderDatabase_Impl impl) {
    // Every accessor here returns the same field h, so drop, create and open callbacks are all
    // read from one list.
    return impl.h;
  }

  public static List getOnDropCallbackList(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  public static List getOnOpenCallbackItems(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  public static List getOnDropCallbackItems(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  public static List getOnCreateCallbacks(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  public static List getOnCreateCallbackList(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  public static List getOnCreateCallbackItems(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  public static d.e0.a.c_2 setDatabase(ReaderDatabase_Impl impl, d.e0.a.c_2 database) {
    impl.a_4 = database;
    return database;
  }

  public static void initDatabase(ReaderDatabase_Impl impl, d.e0.a.c_2 database) {
    impl.s(database);
  }

  public static List getOnOpenCallbacks(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  public static List getOnOpenCallbackList(ReaderDatabase_Impl impl) {
    return impl.h;
  }

  @Override
  public QuraaDao readerDao() {
    // Double-checked locking: the field is volatile, so the unsynchronized read is reliable and
    // only one QuraaDaoImpl is ever built.
    if (_readerDao != null) {
      return _readerDao;
    } else {
      synchronized(this) {
        if(_readerDao == null) {
          _readerDao = new QuraaDaoImpl(this);
        }
        return _readerDao;
      }
    }
  }

  @Override
  public void d() {
    super.a();
    final d.e0.a.c_2 _db = super.m().getWritableDatabase();
    try {
      super.c();
      // Only `Quraa` exists in this schema, so this one DELETE empties the whole database.
      _db.execSQL("DELETE FROM `Quraa`");
      super.A();
    } finally {
      super.i();
      // The checkpoint runs after the transaction ends, so the deleted rows are flushed from the
      // write-ahead log before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public u g() {
    // No shadow tables or views, so change tracking covers only `Quraa`.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new u(this, _shadowTablesMap, _viewTables, "Quraa");
  }

  @Override
  public d.e0.a.d_2 h(final d.b0.d_2 _configuration) {
    // 4 is the schema version this helper opens and validates against.
    final g0 _openCallback = new g0(_configuration, new g0.a(4) {
      @Override
      public void a(final d.e0.a.c_2 _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Quraa` (`ID` INTEGER NOT NULL, `Name` TEXT NOT NULL, `Title` TEXT NOT NULL, `State` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash passed to g0 below; Room compares it with the stored
        // row to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '644242eb021b97455c9c5061014e8a26')");
      }

      @Override
      public void b(final d.e0.a.c_2 _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Quraa`");
        // A null list means no callbacks were registered, and the loop is skipped.
        if (ReaderDatabase_Impl.getOnDropCallbacks(ReaderDatabase_Impl.this) != null) {
          int _size = ReaderDatabase_Impl.getOnDropCallbackList(ReaderDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((e0.b) ReaderDatabase_Impl.getOnDropCallbackItems(ReaderDatabase_Impl.this).get(_i)).b(_db);
          }
        }
      }

      @Override
      public void c(final d.e0.a.c_2 _db) {
        if (ReaderDatabase_Impl.getOnCreateCallbacks(ReaderDatabase_Impl.this) != null) {
          int _size = ReaderDatabase_Impl.getOnCreateCallbackList(ReaderDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((e0.b) ReaderDatabase_Impl.getOnCreateCallbackItems(ReaderDatabase_Impl.this).get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(final d.e0.a.c_2 _db) {
        // The database is stored and initialized before the open callbacks run, so any callback
        // can already use it.
        ReaderDatabase_Impl.setDatabase(ReaderDatabase_Impl.this, _db);
        ReaderDatabase_Impl.initDatabase(ReaderDatabase_Impl.this, _db);
        if (ReaderDatabase_Impl.getOnOpenCallbacks(ReaderDatabase_Impl.this) != null) {
          int _size = ReaderDatabase_Impl.getOnOpenCallbackList(ReaderDatabase_Impl.this).size();
          for (int _i = 0; _i < _size; _i++) {
            ((e0.b) ReaderDatabase_Impl.getOnOpenCallbackItems(ReaderDatabase_Impl.this).get(_i)).c(_db);
          }
        }
      }

      @Override
      public void e(final d.e0.a.c_2 _db) {
      }

      @Override
      public void f(final d.e0.a.c_2 _db) {
        d.b0.v0.c_2.b(_db);
      }

      @Override
      public g0.b g(final d.e0.a.c_2 _db) {
        final HashMap<String, h_2.a> _columnsQuraa = new HashMap<String, h_2.a>(4);
        // The 1 before null marks ID as the primary key's first column; the other columns have 0.
        _columnsQuraa.put("ID", new h_2.a("ID", "INTEGER", true, 1, null, 1));
        _columnsQuraa.put("Name", new h_2.a("Name", "TEXT", true, 0, null, 1));
        _columnsQuraa.put("Title", new h_2.a("Title", "TEXT", true, 0, null, 1));
        _columnsQuraa.put("State", new h_2.a("State", "INTEGER", true, 0, null, 1));
        final HashSet<h_2.b> _foreignKeysQuraa = new HashSet<h_2.b>(0);
        final HashSet<h_2.d_2> _indicesQuraa = new HashSet<h_2.d_2>(0);
        final h_2 _infoQuraa = new h_2("Quraa", _columnsQuraa, _foreignKeysQuraa, _indicesQuraa);
        final h_2 _existingQuraa = h_2.a(_db, "Quraa");
        // Any difference in columns, types, nullability or primary key from the existing table
        // fails validation, and the message shows both forms.
        if (!_infoQuraa.equals(_existingQuraa)) {
          return new g0.b(false, "Quraa(com.renlatec.qurandeaf.model.entity.readers.Reader).\n"
                  + " Expected:\n" + _infoQuraa + "\n"
                  + " Found:\n" + _existingQuraa);
        }
        return new g0.b(true, null);
      }
    }, "644242eb021b97455c9c5061014e8a26", "07167e887a0b5d03139c287d2bf03b67");
    final d.e0.a.d_2.b _sqliteConfig = d.e0.a.d_2.b.a(_configuration.b)
        .c(_configuration.c)
        .b(_openCallback)
        .a();
    final d.e0.a.d_2 _helper = _configuration.a.create(_sqliteConfig);
    return _helper;
  }
}
