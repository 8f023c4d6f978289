package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.audio.AppUtilsKt;
import app.data.dao.AyaNumPositionDao;
import quran.ayapos.AyaNumPositions;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

import java.nio.charset.Charset;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

@Database(entities = {AyaNumPositions.class}, version = 1, exportSchema = false)
@Metadata(
   bv = {1, 0, 3},
   d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\b",
   d2 = {"Lcom/renlatec/qurandeaf/model/db/AyatPositionDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/AyatPositionsDao;", "ayaPositionsDao", "()Lcom/renlatec/qurandeaf/model/dao/AyatPositionsDao;", "<init>", "()V", "Companion", "app_release"},
   k = 1,
   mv = {1, 1, 15},
   pn = "",
   xi = 0,
   xs = ""
)
public abstract class AyatPositionDatabase extends RoomDatabase {
   @NotNull
   public static final String DATABASE_NAME = "Ayatpositions_enc.db";
   public static final AyatPositionDatabase.Companion Companion = new AyatPositionDatabase.Companion((DefaultConstructorMarker)null);
   public static AyatPositionDatabase sInstance;
   public static final int VERSION = 1;

   @NotNull
   public abstract AyaNumPositionDao ayaPositionsDao();

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final String getDATABASE_NAME() {
         return AyatPositionDatabase.DATABASE_NAME;
      }

      @NotNull
      public final synchronized AyatPositionDatabase getInstance(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         byte[] keyBytes = AppUtilsKt.getKeyBytes();
         Charset charset = Charsets.UTF_8;
         String key = new String(keyBytes, charset);
         if (AyatPositionDatabase.sInstance == null) {
            // The database file is opened through SQLCipher with the app key
            char[] keyChars = key.toCharArray();
            Intrinsics.checkNotNullExpressionValue(keyChars, "(this as java.lang.String).toCharArray()");
            byte[] passphrase = SQLiteDatabase.getBytes(keyChars);
            SupportFactory factory = new SupportFactory(passphrase);
            RoomDatabase database = Room.databaseBuilder(context, AyatPositionDatabase.class, AyatPositionDatabase.Companion.getDATABASE_NAME()).createFromAsset("databases/" + AyatPositionDatabase.Companion.getDATABASE_NAME()).fallbackToDestructiveMigration().allowMainThreadQueries().openHelperFactory(factory).build();
            AyatPositionDatabase.sInstance = (AyatPositionDatabase)database;
         }

         AyatPositionDatabase instance = AyatPositionDatabase.sInstance;
         Intrinsics.checkNotNull(instance);

         return instance;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
