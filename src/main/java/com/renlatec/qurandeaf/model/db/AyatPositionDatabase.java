package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import d.b0.d0;

import app.audio.AppUtilsKt;
import app.data.dao.AyaNumPositionDao;
import quran.ayapos.AyaNumPositions;

import i.e0;
import i.y2.u.k0;
import i.y2.u.w;

import java.nio.charset.Charset;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

@d.b0.c_2(entities = {AyaNumPositions.class}, version = 1, exportSchema = false)
@e0(
   bv = {1, 0, 3},
   d1 = "\0\u0010\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\0 \u00072\u00020\u0001:\u0001\u0007B\u0007\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004\u00a8\u0006\b",
   d2 = {"Lcom/renlatec/qurandeaf/model/db/AyatPositionDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/AyatPositionsDao;", "ayaPositionsDao", "()Lcom/renlatec/qurandeaf/model/dao/AyatPositionsDao;", "<init>", "()V", "Companion", "app_release"},
   k = 1,
   mv = {1, 1, 15},
   pn = "",
   xi = 0,
   xs = ""
)
public abstract class AyatPositionDatabase extends d.b0.e0 {
   @k.c.a.d_2
   public static final String DATABASE_NAME = "Ayatpositions_enc.db";
   public static final AyatPositionDatabase.Companion Companion = new AyatPositionDatabase.Companion((w)null);
   public static AyatPositionDatabase sInstance;
   public static final int VERSION = 1;

   @k.c.a.d_2
   public abstract AyaNumPositionDao ayaPositionsDao();

   public static final class Companion {
      public Companion() {
      }

      @k.c.a.d_2
      public final String getDATABASE_NAME() {
         return AyatPositionDatabase.DATABASE_NAME;
      }

      @k.c.a.d_2
      public final synchronized AyatPositionDatabase getInstance(@k.c.a.d_2 Context context) {
         k0.p(context, "context");
         byte[] keyBytes = AppUtilsKt.getKeyBytes();
         Charset charset = i.g3.f_2.a;
         String key = new String(keyBytes, charset);
         if (AyatPositionDatabase.sInstance == null) {
            // The database file is opened through SQLCipher with the app key
            char[] keyChars = key.toCharArray();
            k0.o(keyChars, "(this as java.lang.String).toCharArray()");
            byte[] passphrase = SQLiteDatabase.getBytes(keyChars);
            SupportFactory factory = new SupportFactory(passphrase);
            d.b0.e0 database = d0.a(context, AyatPositionDatabase.class, AyatPositionDatabase.Companion.getDATABASE_NAME()).e("databases/" + AyatPositionDatabase.Companion.getDATABASE_NAME()).h().c().k(factory).d();
            AyatPositionDatabase.sInstance = (AyatPositionDatabase)database;
         }

         AyatPositionDatabase instance = AyatPositionDatabase.sInstance;
         k0.m(instance);

         return instance;
      }

      public Companion(w constructorMarker) {
         this();
      }
   }
}
