package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import d.b0.d0;

import app.data.dao.QuraaDao;
import app.db.quraa.QuraaRecord;

import i.e0;
import i.y2.u.k0;
import i.y2.u.w;

@d.b0.c_2(entities = {QuraaRecord.class}, version = ReaderDatabase.VERSION, exportSchema = false)
@e0(bv = {1, 0, 3}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\b"}, d2 = {"Lcom/renlatec/qurandeaf/model/db/ReaderDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/ReaderDao;", "readerDao", "()Lcom/renlatec/qurandeaf/model/dao/ReaderDao;", "<init>", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public abstract class ReaderDatabase extends d.b0.e0 {
    public static ReaderDatabase instance;
    public static final int VERSION = 4;
    public static final Companion companion = new Companion((w)null);
    @k.c.a.d_2
    public static final String databaseName;

    static {
        databaseName = "Readers.db";
    }

    @k.c.a.d_2
    public abstract QuraaDao readerDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(w marker) {
            this();
        }

        @k.c.a.d_2
        public final String getDatabaseName() {
            return ReaderDatabase.databaseName;
        }

        // Opens the single shared instance on first use
        @k.c.a.d_2
        public final ReaderDatabase getDatabase(@k.c.a.d_2 Context context) {
            k0.p(context, "context");
            if (ReaderDatabase.instance == null) {
                // Built from the packaged copy under databases/
                ReaderDatabase.instance = (ReaderDatabase) d0.a(context, ReaderDatabase.class, getDatabaseName()).c()
                        .e("databases/" + getDatabaseName()).h().d();
            }
            ReaderDatabase database = ReaderDatabase.instance;
            k0.m(database);
            return database;
        }
    }
}
