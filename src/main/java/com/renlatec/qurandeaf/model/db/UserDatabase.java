package com.renlatec.qurandeaf.model.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.dao.AchievementDao;
import app.data.dao.BookmarkDao;
import app.data.dao.UserDao;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.db.user.UserReader;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

@Database(entities = {User.class, Bookmark.class, Achievement.class, UserReader.class}, version = UserDatabase.VERSION, exportSchema = false)
@Metadata(bv = {1, 0, 3}, d1 = "\0 \n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\b'\u0018\0 \r2\u00020\u0001:\u0001\rB\u0007\u00a2\u0006\u0004\b\u000b\u0010\fJ\u000f\u0010\u0003\u001a\u00020\u0002H&\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0006\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u000f\u0010\t\u001a\u00020\bH&\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\u000e", d2 = {"Lcom/renlatec/qurandeaf/model/db/UserDatabase;", "Ld/b0/e0;", "Lcom/renlatec/qurandeaf/model/dao/AchievementDao;", "achievementDao", "()Lcom/renlatec/qurandeaf/model/dao/AchievementDao;", "Lcom/renlatec/qurandeaf/model/dao/BookMarkDao;", "bookMarkDao", "()Lcom/renlatec/qurandeaf/model/dao/BookMarkDao;", "Lcom/renlatec/qurandeaf/model/dao/UserDao;", "userDao", "()Lcom/renlatec/qurandeaf/model/dao/UserDao;", "<init>", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public abstract class UserDatabase extends RoomDatabase {
    public static final int VERSION = 1;
    public static final String DB_NAME;
    public static UserDatabase instance;
    public static final UserDatabase.Companion Companion = new UserDatabase.Companion((DefaultConstructorMarker)null);

    static {
        DB_NAME = "user.db";
    }

    public static final String getDbName() {
        return DB_NAME;
    }

    public static final UserDatabase getInstance() {
        return instance;
    }

    public static final void setInstance(UserDatabase instance) {
        UserDatabase.instance = instance;
    }

    @NotNull
    public abstract AchievementDao achievementDao();

    @NotNull
    public abstract BookmarkDao bookMarkDao();

    @NotNull
    public abstract UserDao getUserDao();

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final synchronized UserDatabase getDatabase(@NotNull Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (UserDatabase.getInstance() == null) {
                UserDatabase.setInstance((UserDatabase) Room.databaseBuilder(context, UserDatabase.class, UserDatabase.getDbName()).allowMainThreadQueries().fallbackToDestructiveMigration().build());
            }

            UserDatabase database = UserDatabase.getInstance();
            Intrinsics.checkNotNull(database);
            return database;
        }
    }
}
