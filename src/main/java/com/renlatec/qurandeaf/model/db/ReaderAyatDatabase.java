package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import d.b0.d0;

import app.data.dao.ZayaDao;
import app.quran.core.data.db.ayah.AyahEntity;

import i.e0;
import i.y2.u.k0;
import i.y2.u.w;

import java.util.HashMap;

@d.b0.c_2(entities = {AyahEntity.class}, version = ReaderAyatDatabase.VERSION, exportSchema = false)
@e0(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\u0000 \u00072\u00020\u0001:\u0001\u0007B\u0007¢\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H&¢\u0006\u0004\b\u0003\u0010\u0004¨\u0006\b"}, d2 = {"Lcom/renlatec/qurandeaf/model/db/ReaderAyatDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/ReaderAyatDao;", "readerAyatDao", "()Lcom/renlatec/qurandeaf/model/dao/ReaderAyatDao;", "<init>", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public abstract class ReaderAyatDatabase extends d.b0.e0 {
    @k.c.a.d_2
    public static final HashMap<Integer, ReaderAyatDatabase> instances;
    public static final int VERSION = 5;
    public static final Companion companion;

    static {
        Companion companionInstance = new Companion((w)null);
        companion = companionInstance;
        instances = new HashMap();
    }

    @k.c.a.d_2
    public abstract ZayaDao readerAyatDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(w marker) {
            this();
        }

        @k.c.a.d_2
        public final String getDbFileName(int readerId) {
            StringBuilder builder = new StringBuilder();
            builder.append("Ayat_");
            builder.append(readerId);
            builder.append(".db");
            return builder.toString();
        }

        // One database per reader, opened once and cached by reader id
        @k.c.a.d_2
        public final ReaderAyatDatabase getInstance(@k.c.a.d_2 Context context, int readerId) {
                k0.p(context, "context");
                if (getInstances().get(Integer.valueOf(readerId)) == null) {
                    String dbFileName = this.getDbFileName(readerId);
                    HashMap map = this.getInstances();
                    Integer key = Integer.valueOf(readerId);
                    // Built from the packaged copy under databases/
                    Object database = d0.a(context, ReaderAyatDatabase.class, dbFileName).e("databases/" + dbFileName).h().c().d();
                    map.put(key, (ReaderAyatDatabase)database);
                }
            Object cached = ReaderAyatDatabase.companion.getInstances().get(Integer.valueOf(readerId));
            k0.m(cached);
            return (ReaderAyatDatabase)cached;
        }

        @k.c.a.d_2
        public final HashMap<Integer, ReaderAyatDatabase> getInstances() {
            return ReaderAyatDatabase.instances;
        }
    }
}
