/*
 * Holds shared state for the main screen: the user list, the selected user and a font size value.
 * The user list is a Single that queries the user database each time it is subscribed. loadUsers
 * subscribes on the io scheduler, delivers the result to usersLiveData on the main thread and
 * sends errors to ErrorConsumer. Subscriptions are collected in one CompositeDisposable. onCleared
 * disposes it, then writes the font size back through AppUtilsKt.setPosition, the same store the
 * constructor reads it from with getPosition.
 */
package com.renlatec.qurandeaf.ui.main;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.achievements.ErrorConsumer;
import app.audio.AppUtilsKt;
import app.db.user.User;

import com.renlatec.qurandeaf.model.db.UserDatabase;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class MainViewModel extends AndroidViewModel {

    @NotNull
    public final Single<List<User>> usersSingle;
    @NotNull
    public final MutableLiveData<List<User>> usersLiveData;
    /**
     * Starts with no value, and nothing in this class sets one; AchievementsFragment reads it once
     * when its view is created.
     */
    @NotNull
    public MutableLiveData<User> selectedUser;
    @NotNull
    public final CompositeDisposable disposables;
    /**
     * Loaded by getPosition at construction; values set through setFontSize are written back only
     * when onCleared runs.
     */
    public int fontSize;

    private final void subscribeToUsers() {
        // Each call makes a new subscription, so calling loadUsers twice runs the query twice and
        // adds two disposables.
        Disposable disposable = this.usersSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Consumer) (new Consumer() {
            @Override
            public void accept(Object value) {
                this.accept((List) value);
            }

            public final void accept(List users) {
                // setValue is allowed here because observeOn has moved this callback to the main
                // thread.
                MainViewModel.this.getUsersLiveData().setValue(users);
            }
        }), (Consumer) ErrorConsumer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "usersObservable.subscrib…race()\n                })");
        this.disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing first keeps a query still in progress from delivering to usersLiveData after
        // the view model is cleared.
        this.disposables.dispose();
        Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        AppUtilsKt.setPosition(application, this.fontSize);
    }

    @NotNull
    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    @NotNull
    public final MutableLiveData<User> getSelectedUser() {
        return this.selectedUser;
    }

    /**
     * Replaces the LiveData object itself, so observers attached to the old instance stop
     * receiving updates.
     */
    public final void setSelectedUser(@NotNull MutableLiveData<User> selectedUser) {
        Intrinsics.checkNotNullParameter(selectedUser, "<set-?>");
        this.selectedUser = selectedUser;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public final void loadUsers() {
        this.subscribeToUsers();
    }

    @NotNull
    public final MutableLiveData<List<User>> getUsersLiveData() {
        return this.usersLiveData;
    }

    @NotNull
    public final Single<List<User>> getUsersSingle() {
        return this.usersSingle;
    }

    public MainViewModel(@NotNull Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        Application application = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
        this.fontSize = AppUtilsKt.getPosition(application);
        this.selectedUser = new MutableLiveData();
        this.disposables = new CompositeDisposable();
        // Single.create defers the query; nothing touches the database until something subscribes.
        Single usersSingle = Single.create((SingleOnSubscribe) (new SingleOnSubscribe<List<User>>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<List<User>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // A subscriber that is already disposed skips the database call; otherwise the
                // query runs on the subscribing thread, which subscribeToUsers sets to io.
                if (!it.isDisposed()) {
                    UserDatabase.Companion companion = UserDatabase.Companion;
                    Application application = MainViewModel.this.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                    // Single.create passes an exception thrown here to the subscriber as an error,
                    // which ErrorConsumer then prints.
                    it.onSuccess(companion.getDatabase(application).getUserDao().getAllUsers());
                } else {
                    Log.d("_users", "disposed");
                }

            }
        }));
        Intrinsics.checkNotNullExpressionValue(usersSingle, "Single.create<MutableLis…sposed\")\n        }\n\n    }");
        this.usersSingle = usersSingle;
        this.usersLiveData = new MutableLiveData();
    }
}
