/*
 * Holds the state for one list of SoraItem rows and runs its database and repository reads off the
 * main thread. Each load method builds an RxJava source that does blocking work on the io
 * scheduler, switches to the main thread, and publishes results through LiveData or through the
 * bookmarks and selectedSora fields. Every subscription is added to compositeDisposable and
 * cancelled in onCleared. The sora list comes from VerseRepository using readingState, so the
 * reader must be set before loadManhag is called. saveBookmark fills bookmarks and selectedSora
 * first and only then signals readyLiveData, so observers of that signal can read both fields.
 */
package app.achievements;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.renlatec.qurandeaf.model.db.UserDatabase;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import app.model.VerseRepository;
import app.db.info.SoraItem;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ManhagViewModel extends AndroidViewModel {
    @NotNull
    public final Single<List<SoraItem>> manhagObservable;
    @NotNull
    public final VerseRepository repository;
    /**
     * Defaults to a new User. Its id is the userId the fragment passes to saveBookmark and puts
     * into every Achievement and Bookmark it builds.
     */
    @NotNull
    public User readingState;
    @NotNull
    public final MutableLiveData<List<SoraItem>> manhagLiveData;
    /**
     * Starts as an empty list and is replaced, never appended to, by saveBookmark and
     * loadBookmarks.
     */
    @NotNull
    public List<Achievement> bookmarks;
    @NotNull
    public final CompositeDisposable compositeDisposable;
    @NotNull
    public final MutableLiveData<Boolean> readyLiveData;
    /**
     * Null until saveBookmark's query assigns it; it may still be null afterwards, since the field
     * and its setter accept null.
     */
    @Nullable
    public Bookmark selectedSora;
    @NotNull
    public final MutableLiveData<List<Achievement>> bookmarkLiveData;

    @NotNull
    public final Single<List<SoraItem>> getManhagObservable() {
        return this.manhagObservable;
    }

    @NotNull
    public final VerseRepository getRepository() {
        return this.repository;
    }

    @NotNull
    public final List<Achievement> getBookmarks() {
        return this.bookmarks;
    }

    public final void setBookmarks(@NotNull List<Achievement> bookmarks) {
        Intrinsics.checkNotNullParameter(bookmarks, "<set-?>");
        this.bookmarks = bookmarks;
    }

    @Nullable
    public final Bookmark getSelectedSora() {
        return this.selectedSora;
    }

    public final void setSelectedSora(@Nullable Bookmark bookmark) {
        this.selectedSora = bookmark;
    }

    @NotNull
    public final User getReadingState() {
        return this.readingState;
    }

    public final void setReadingState(@NotNull User user) {
        Intrinsics.checkNotNullParameter(user, "<set-?>");
        this.readingState = user;
    }

    @NotNull
    public final MutableLiveData<Boolean> getReadyLiveData() {
        return this.readyLiveData;
    }

    @NotNull
    public final MutableLiveData<List<SoraItem>> getManhagLiveData() {
        return this.manhagLiveData;
    }

    @NotNull
    public final MutableLiveData<List<Achievement>> getBookmarkLiveData() {
        return this.bookmarkLiveData;
    }

    @NotNull
    public final CompositeDisposable getCompositeDisposable() {
        return this.compositeDisposable;
    }

    /**
     * Runs manhagObservable on the io scheduler and posts the list to manhagLiveData on the main
     * thread. A failure is only printed by ManhagErrorLogger, so manhagLiveData keeps whatever
     * value it had before.
     */
    public final void loadManhag() {
        Disposable disposable = this.manhagObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SoraItem>>() {
            @Override
            public final void accept(List<SoraItem> it) {
                ManhagViewModel.this.getManhagLiveData().postValue(it);
            }
        }, ManhagErrorLogger.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "manhagObservable.subscri… it?.printStackTrace() })");
        this.compositeDisposable.add(disposable);
    }

    /**
     * Despite the name, this only reads. It loads the user's achievements and bookmark for one
     * manhagId and manhagTypeId pair and stores them in bookmarks and selectedSora. Only after
     * both are set does it post true to readyLiveData, so an observer reacting to readyLiveData
     * sees both fields filled. If either query throws, readyLiveData is not posted and the error
     * is printed instead.
     */
    public final void saveBookmark(final int userId, final int manhagId, final int manhagTypeId) {
        Completable bookMarksObservable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Skips both queries when the subscriber has already disposed, for instance after
                // onCleared has run.
                if (!it.isDisposed()) {
                    ManhagViewModel.this.setBookmarks(UserDatabase.Companion.getDatabase(ManhagViewModel.this.getApplication()).achievementDao().queryAchievements(userId, manhagId, manhagTypeId));
                    ManhagViewModel.this.setSelectedSora(UserDatabase.Companion.getDatabase(ManhagViewModel.this.getApplication()).bookMarkDao().getBookmark(userId, manhagId, manhagTypeId));
                    it.onComplete();
                }
            }
        });

        Disposable disposable = bookMarksObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                ManhagViewModel.this.getReadyLiveData().postValue(true);
            }
        }, SaveBookmarkErrorLogger.INSTANCE);

        compositeDisposable.add(disposable);
    }

    /**
     * Runs the same achievements query as saveBookmark, but through a Single. It stores the result
     * in bookmarks and also posts it to bookmarkLiveData; readyLiveData and selectedSora are not
     * touched.
     */
    public final void loadBookmarks(final int userId, final int manhagId, final int manhagTypeId) {

        Disposable disposable = Single.create(new SingleOnSubscribe<List<Achievement>>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<List<Achievement>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!it.isDisposed()) {
                    it.onSuccess(UserDatabase.Companion.getDatabase(ManhagViewModel.this.getApplication()).achievementDao().queryAchievements(userId, manhagId, manhagTypeId));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Achievement>>() {
            @Override
            public final void accept(List<Achievement> it) {
                ManhagViewModel viewModel = ManhagViewModel.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                viewModel.setBookmarks(it);
                ManhagViewModel.this.getBookmarkLiveData().postValue(it);
            }
        }, BookmarksErrorLogger.INSTANCE);

        compositeDisposable.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels every pending load so no callback posts into LiveData after the view model is
        // gone. A CompositeDisposable disposed this way also disposes anything added to it later.
        this.compositeDisposable.dispose();
    }

    public final void resetManhagList() {
        // Observers receive an empty list rather than null, so they can handle it as an ordinary
        // empty result.
        this.manhagLiveData.postValue(new ArrayList());
    }

    public ManhagViewModel(@NotNull Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.repository = new VerseRepository(app);
        this.readingState = new User();
        this.compositeDisposable = new CompositeDisposable();
        // Nothing runs here; the repository is queried only when loadManhag subscribes, and again
        // on every later subscription.
        Single<List<SoraItem>> single = Single.create(new SingleOnSubscribe<List<SoraItem>>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<List<SoraItem>> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!it.isDisposed()) {
                    it.onSuccess(ManhagViewModel.this.getRepository().getVerseProgress(ManhagViewModel.this.getReadingState()));
                }

            }
        });
        Intrinsics.checkNotNullExpressionValue(single, "Single.create<MutableLis…ag(user))\n        }\n    }");
        this.manhagObservable = single;
        this.manhagLiveData = new MutableLiveData();
        this.bookmarks = CollectionsKt.emptyList();
        this.readyLiveData = new MutableLiveData();
        this.bookmarkLiveData = new MutableLiveData();
    }
}
