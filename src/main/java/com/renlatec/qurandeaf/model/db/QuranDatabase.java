/*
 * Declares the Room database over the Sora and Verse entities and gives out one shared instance of
 * it. getInstance builds the database from the bundled quran.db asset on its first call and keeps
 * it in sInstance. Every later call returns that same object, whatever Context is passed.
 */
package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.QuranDao;
import app.data.dao.SoraDao;
import app.db.sora.Sora;
import app.quran.core.model.db.verse.Verse;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * The soras and their ayas with the page each aya is printed on, opened from the packaged copy
 * under databases/.
 */
@Database(entities = {Sora.class, Verse.class}, version = QuranDatabase.VERSION, exportSchema = false)
public abstract class QuranDatabase extends RoomDatabase {
   @NotNull
   public static final String DATABASE_NAME = "quran.db";
   public static final QuranDatabase.Companion Companion = new QuranDatabase.Companion((DefaultConstructorMarker)null);
   public static QuranDatabase sInstance;
   // A version above the one stored in the copied file, with no migration, takes the destructive
   // fallback that getInstance enables.
   public static final int VERSION = 1;

   @NotNull
   public abstract SoraDao getSoraDao();

   @NotNull
   public abstract QuranDao getAyaDao();

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final String getDATABASE_NAME() {
         return QuranDatabase.DATABASE_NAME;
      }

      @NotNull
      public final synchronized QuranDatabase getInstance(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         if (QuranDatabase.sInstance == null) {
            // The asset path is databases/ plus DATABASE_NAME, so the packaged file must be named
            // quran.db.
            RoomDatabase database = Room.databaseBuilder(context, QuranDatabase.class, QuranDatabase.Companion.getDATABASE_NAME()).createFromAsset("databases/" + QuranDatabase.Companion.getDATABASE_NAME()).fallbackToDestructiveMigration().allowMainThreadQueries().build();
            QuranDatabase.sInstance = (QuranDatabase)database;
         }

         QuranDatabase instance = QuranDatabase.sInstance;
         Intrinsics.checkNotNull(instance);

         return instance;
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
