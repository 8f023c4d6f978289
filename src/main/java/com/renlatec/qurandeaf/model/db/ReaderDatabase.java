package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.QuraaDao;
import app.db.quraa.QuraaRecord;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

@Database(entities = {QuraaRecord.class}, version = ReaderDatabase.VERSION, exportSchema = false)
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\b"}, d2 = {"Lcom/renlatec/qurandeaf/model/db/ReaderDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/ReaderDao;", "readerDao", "()Lcom/renlatec/qurandeaf/model/dao/ReaderDao;", "<init>", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public abstract class ReaderDatabase extends RoomDatabase {
    public static ReaderDatabase instance;
    public static final int VERSION = 4;
    public static final Companion companion = new Companion((DefaultConstructorMarker)null);
    @NotNull
    public static final String databaseName;

    static {
        databaseName = "Readers.db";
    }

    @NotNull
    public abstract QuraaDao readerDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getDatabaseName() {
            return ReaderDatabase.databaseName;
        }

        // Opens the single shared instance on first use
        @NotNull
        public final synchronized ReaderDatabase getDatabase(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (ReaderDatabase.instance == null) {
                // Built from the packaged copy under databases/
                ReaderDatabase.instance = (ReaderDatabase) Room.databaseBuilder(context, ReaderDatabase.class, getDatabaseName()).allowMainThreadQueries()
                        .createFromAsset("databases/" + getDatabaseName()).fallbackToDestructiveMigration().build();
            }
            ReaderDatabase database = ReaderDatabase.instance;
            Intrinsics.checkNotNull(database);
            return database;
        }
    }
}
