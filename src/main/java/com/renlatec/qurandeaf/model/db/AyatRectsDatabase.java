package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.audio.AppUtilsKt;
import app.data.dao.ExportLineDao;
import quran.ayarect.AyaRect;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;
import org.jetbrains.annotations.NotNull;

import java.nio.charset.Charset;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

@Database(entities = {AyaRect.class}, version = 1, exportSchema = false)
@Metadata(
   bv = {1, 0, 3},
   d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\b",
   d2 = {"Lcom/renlatec/qurandeaf/model/db/AyatRectsDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/AyaRectDao;", "ayaRectDao", "()Lcom/renlatec/qurandeaf/model/dao/AyaRectDao;", "<init>", "()V", "Companion", "app_release"},
   k = 1,
   mv = {1, 1, 15},
   pn = "",
   xi = 0,
   xs = ""
)
public abstract class AyatRectsDatabase extends RoomDatabase {
   @NotNull
   public static final String DATABASE_NAME = "Rects_enc.db";
   public static final AyatRectsDatabase.Companion Companion = new AyatRectsDatabase.Companion((DefaultConstructorMarker)null);
   public static AyatRectsDatabase sInstance;
   public static final int VERSION = 1;

   @NotNull
   public abstract ExportLineDao ayaRectDao();

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final String getDATABASE_NAME() {
         return AyatRectsDatabase.DATABASE_NAME;
      }

      @NotNull
      public final synchronized AyatRectsDatabase getInstance(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         if (AyatRectsDatabase.sInstance == null) {
            // The database file is opened through SQLCipher with the app key
            byte[] keyBytes = AppUtilsKt.getKeyBytes();
            Charset charset = Charsets.UTF_8;
            String key = new String(keyBytes, charset);
            char[] keyChars = key.toCharArray();
            Intrinsics.checkNotNullExpressionValue(keyChars, "(this as java.lang.String).toCharArray()");
            byte[] passphrase = SQLiteDatabase.getBytes(keyChars);
            SupportFactory factory = new SupportFactory(passphrase);
            RoomDatabase database = Room.databaseBuilder(context, AyatRectsDatabase.class, AyatRectsDatabase.Companion.getDATABASE_NAME()).createFromAsset("databases/" + AyatRectsDatabase.Companion.getDATABASE_NAME()).allowMainThreadQueries().fallbackToDestructiveMigration().openHelperFactory(factory).build();
            AyatRectsDatabase.sInstance = (AyatRectsDatabase)database;
         }

         AyatRectsDatabase instance = AyatRectsDatabase.sInstance;
         Intrinsics.checkNotNull(instance);

         return instance;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
