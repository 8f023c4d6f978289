/*
 * Declares the Room database over the curriculum tables and gives out one shared instance of it.
 * getInstance builds the database from the bundled manhag.db asset on its first call and stores it
 * in sInstance. Every later call returns that same object, whatever Context it is passed.
 * ManhagDatabase_Impl answers the abstract DAO getters.
 */
package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.CountryDao;
import app.data.dao.ManhagSoraDao;
import app.db.info.AyatVideo;
import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.info.Manhag;
import app.db.info.ManhagSora;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

/**
 * The curricula: countries with their educational systems, stages, levels and terms, the soras
 * each curriculum lists, and the seek position of each aya in the sign-language videos. Opened
 * from the packaged copy under databases/.
 */
@Database(entities = {Country.class, CountryTerm.class, CountryStage.class, CountrySystem.class, CountryStageLevel.class, Manhag.class, ManhagSora.class, AyatVideo.class}, version = ManhagDatabase.VERSION, exportSchema = false)
public abstract class ManhagDatabase extends RoomDatabase {
   @NotNull
   public static final String DATABASE_NAME = "manhag.db";
   public static final ManhagDatabase.Companion Companion = new ManhagDatabase.Companion((DefaultConstructorMarker)null);
   // getInstance writes this under the Companion's lock and returns it unchanged on every call
   // after the first.
   public static ManhagDatabase sInstance;
   // Must equal the 1 passed to RoomOpenHelper.Delegate in ManhagDatabase_Impl. Raising it without
   // a migration takes the destructive fallback that getInstance enables.
   public static final int VERSION = 1;

   @NotNull
   public abstract CountryDao getCountryDao();

   @NotNull
   public abstract ManhagSoraDao getManhagDao();

   public static final class Companion {
      public Companion() {
      }

      @NotNull
      public final String getDATABASE_NAME() {
         return ManhagDatabase.DATABASE_NAME;
      }

      @NotNull
      public final synchronized ManhagDatabase getInstance(@NotNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         if (ManhagDatabase.sInstance == null) {
            // createFromAsset copies databases/manhag.db into place when the app has no database
            // file yet. allowMainThreadQueries lets DAO calls run on the UI thread without Room
            // throwing.
            RoomDatabase database = Room.databaseBuilder(context, ManhagDatabase.class, ManhagDatabase.Companion.getDATABASE_NAME()).createFromAsset("databases/" + ManhagDatabase.Companion.getDATABASE_NAME()).fallbackToDestructiveMigration().allowMainThreadQueries().build();
            ManhagDatabase.sInstance = (ManhagDatabase)database;
         }

         ManhagDatabase instance = ManhagDatabase.sInstance;
         Intrinsics.checkNotNull(instance);

         return instance;
      }

      /**
       * The static Companion field is built through this constructor. The marker argument is
       * ignored and only the no-argument constructor runs.
       */
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
