package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.ZayaDao;
import app.db.ayah.AyahEntity;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

@Database(entities = {AyahEntity.class}, version = ReaderAyatDatabase.VERSION, exportSchema = false)
@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\u0000 \u00072\u00020\u0001:\u0001\u0007B\u0007¢\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H&¢\u0006\u0004\b\u0003\u0010\u0004¨\u0006\b"}, d2 = {"Lcom/renlatec/qurandeaf/model/db/ReaderAyatDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/ReaderAyatDao;", "readerAyatDao", "()Lcom/renlatec/qurandeaf/model/dao/ReaderAyatDao;", "<init>", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15})
public abstract class ReaderAyatDatabase extends RoomDatabase {
    @NotNull
    public static final HashMap<Integer, ReaderAyatDatabase> instances;
    public static final int VERSION = 5;
    public static final Companion companion;

    static {
        Companion companionInstance = new Companion((DefaultConstructorMarker)null);
        companion = companionInstance;
        instances = new HashMap();
    }

    @NotNull
    public abstract ZayaDao readerAyatDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getDbFileName(int readerId) {
            StringBuilder builder = new StringBuilder();
            builder.append("Ayat_");
            builder.append(readerId);
            builder.append(".db");
            return builder.toString();
        }

        // One database per reader, opened once and cached by reader id
        @NotNull
        public final synchronized ReaderAyatDatabase getInstance(@NotNull Context context, int readerId) {
                Intrinsics.checkNotNullParameter(context, "context");
                if (getInstances().get(Integer.valueOf(readerId)) == null) {
                    String dbFileName = this.getDbFileName(readerId);
                    HashMap map = this.getInstances();
                    Integer key = Integer.valueOf(readerId);
                    // Built from the packaged copy under databases/
                    Object database = Room.databaseBuilder(context, ReaderAyatDatabase.class, dbFileName).createFromAsset("databases/" + dbFileName).fallbackToDestructiveMigration().allowMainThreadQueries().build();
                    map.put(key, (ReaderAyatDatabase)database);
                }
            Object cached = ReaderAyatDatabase.companion.getInstances().get(Integer.valueOf(readerId));
            Intrinsics.checkNotNull(cached);
            return (ReaderAyatDatabase)cached;
        }

        @NotNull
        public final HashMap<Integer, ReaderAyatDatabase> getInstances() {
            return ReaderAyatDatabase.instances;
        }
    }
}
