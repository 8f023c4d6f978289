/*
 * Android view model for a user-editing screen: it reads countries, systems, terms and stage
 * groups from ManhagDatabase and writes the User held in state to UserDatabase. Each operation
 * wraps blocking database or file work in an RxJava Single or Completable that runs on the io
 * scheduler, delivers its result on the main thread into a MutableLiveData holder, and sends
 * errors to one of the stack-trace loggers in app.stage. Every subscription goes into disposables,
 * which onCleared disposes, so results that arrive after clearing are dropped. state is one
 * shared, mutable User that restoreSelection, saveState, createState, saveImage and deleteState
 * read and change from io threads. Image persistence needs the user id that createState assigns
 * after inserting the row, and writes report success through finished and deletion through
 * deleted.
 */
package com.renlatec.qurandeaf.ui.adduser;

import android.app.Application;

import com.renlatec.qurandeaf.model.db.ManhagDatabase;
import com.renlatec.qurandeaf.model.db.UserDatabase;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.AndroidViewModel;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.info.StageLevel;

import app.db.user.User;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Ref;

import app.audio.AnalyticsTracker;
import app.audio.AppUtilsKt;
import app.stage.CountriesErrorLogger;
import app.stage.DeleteErrorLogger;
import app.stage.InsertErrorLogger;
import app.stage.ItemOrderComparator;
import app.stage.SystemsErrorLogger;
import app.stage.PersistErrorLogger;
import app.stage.RestoreErrorLogger;
import app.stage.SaveErrorLogger;
import app.stage.StageDataErrorLogger;
import app.stage.StageGroupsErrorLogger;
import app.stage.TermsErrorLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AddUserViewModel extends AndroidViewModel {
    /**
     * Collects every subscription started here so that onCleared can cancel all of them in one
     * call.
     */
    @NotNull
    public final CompositeDisposable disposables;
    /**
     * The user being edited; it can be replaced through setState and is mutated on io threads by
     * restoreSelection, createState and persistImage, so it is not confined to the main thread.
     */
    @NotNull
    public User state;
    /**
     * Receives user-created, user-deleted and level-changed events after the matching database
     * write.
     */
    @NotNull
    public final AnalyticsTracker analyticsTracker;
    /**
     * Loaded by getCountries; once it holds a non-null list, later calls return it without
     * querying again.
     */
    @NotNull
    public final MutableLiveData<List<Country>> countries;
    @NotNull
    public final MutableLiveData<List<CountrySystem>> systems;
    @NotNull
    public final MutableLiveData<List<CountryTerm>> terms;
    /**
     * Written by both loadStageGroups and loadStageData, so whichever of them finishes last sets
     * the value.
     */
    @NotNull
    public final MutableLiveData<List<StageLevel>> stageGroups;
    /**
     * Set to true only by loadStageData, after both of its lists have been posted; it is never
     * reset to false here.
     */
    @NotNull
    public final MutableLiveData<Boolean> stageDataLoaded;
    /**
     * Set to true when restoreSelection, saveState, createState or saveImage succeeds; nothing
     * here sets it back to false.
     */
    @NotNull
    public final MutableLiveData<Boolean> finished;
    /**
     * Set to true only by deleteState, after the image file and the user row have been removed.
     */
    @NotNull
    public final MutableLiveData<Boolean> deleted;

    @NotNull
    public final CompositeDisposable getDisposables() {
        return this.disposables;
    }

    // Releases the pending subscriptions together with the view model.
    @Override
    public void onCleared() {
        super.onCleared();
        // A disposed CompositeDisposable also disposes anything added to it later, so calls made
        // after clearing start no lasting work.
        this.disposables.dispose();
    }

    /**
     * Returns the holder at once; when it is still empty, a background query also starts and posts
     * its list later, so callers must observe the holder rather than read it immediately.
     */
    @NotNull
    public final MutableLiveData<List<Country>> getCountries() {
        // Only a non-null value skips the query; two calls made before the first result arrives
        // start two queries, and both post their results.
        if (this.countries.getValue() != null) {
            return this.countries;
        } else {
            Disposable disposable = Single.create(new SingleOnSubscribe() {
                @Override
                public final void subscribe(@NotNull SingleEmitter it) {
                    // The isDisposed check skips the database read when the subscription was
                    // cancelled before the io thread reached it; the same guard opens every source
                    // below.
                    if (!it.isDisposed()) {
                        it.onSuccess(ManhagDatabase.Companion.getInstance(AddUserViewModel.this.getApplication()).getCountryDao().getAllCountries());
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<Country>>() {
                @Override
                public final void accept(List<Country> list) {
                    AddUserViewModel.getCountriesOf(AddUserViewModel.this).setValue(list);
                }
            }, CountriesErrorLogger.INSTANCE);
            this.disposables.add(disposable);
            return this.countries;
        }
    }

    /**
     * Replaces the systems holder with the systems of countryId. Calls are not cancelled, so with
     * overlapping calls the one that finishes last wins, not the one made last.
     */
    public final void loadSystems(int countryId) {
        Disposable disposable = Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(@NotNull SingleEmitter it) {
                if (!it.isDisposed()) {
                    it.onSuccess(ManhagDatabase.Companion.getInstance(AddUserViewModel.this.getApplication()).getCountryDao().getSystems(countryId));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CountrySystem>>() {
            @Override
            public final void accept(List<CountrySystem> list) {
                AddUserViewModel.this.getSystems().setValue(list);
            }
        }, SystemsErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    /**
     * Posts the terms of countryId; loadStageData also writes the terms holder, independently of
     * this method.
     */
    public final void loadTerms(int countryId) {
        Disposable disposable = Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(@NotNull SingleEmitter it) {
                if (!it.isDisposed()) {
                    it.onSuccess(ManhagDatabase.Companion.getInstance(AddUserViewModel.this.getApplication()).getCountryDao().getTerms(countryId));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CountryTerm>>() {
            @Override
            public final void accept(List<CountryTerm> list) {
                AddUserViewModel.this.getTerms().setValue(list);
            }
        }, TermsErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    /**
     * Posts buildStageGroups for the country and system to stageGroups; unlike loadStageData, it
     * leaves stageDataLoaded untouched.
     */
    public final void loadStageGroups(int countryId, int systemId) {
        Disposable disposable = Single.create(new SingleOnSubscribe() {
            @Override
            public final void subscribe(@NotNull SingleEmitter it) {
                if (!it.isDisposed()) {
                    // Emits only stages that have at least one level under the given system.
                    it.onSuccess(AddUserViewModel.buildStageGroupsOf(AddUserViewModel.this, countryId, systemId));
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<StageLevel>>() {
            @Override
            public final void accept(List<StageLevel> list) {
                AddUserViewModel.this.getStageGroups().setValue(list);
            }
        }, StageGroupsErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    public final void loadStageData(int countryId, int systemId) {
        // Ref.ObjectRef holders let the two anonymous sources hand their lists to the completion
        // action, which reads them on the main thread after both have completed.
        final Ref.ObjectRef stageGroupsRef = new Ref.ObjectRef();
        stageGroupsRef.element = CollectionsKt.emptyList();
        final Ref.ObjectRef termsRef = new Ref.ObjectRef();
        termsRef.element = CollectionsKt.emptyList();
        Completable stageGroupsSource = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter it) {
                if (!it.isDisposed()) {
                    stageGroupsRef.element = AddUserViewModel.buildStageGroupsOf(AddUserViewModel.this, countryId, systemId);
                    it.onComplete();
                }
            }
        });
        Completable termsSource = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter it) {
                if (!it.isDisposed()) {
                    termsRef.element = ManhagDatabase.Companion.getInstance(AddUserViewModel.this.getApplication()).getCountryDao().getTerms(countryId);
                    it.onComplete();
                }
            }
        });
        // The stage-group query runs first and the term query after it; the three holders are
        // posted together only when both finish, so observers of stageDataLoaded never see half the data.
        Disposable loadDisposable = stageGroupsSource.mergeWith(termsSource).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public final void run() {
                // An error in either query skips this action entirely, so neither list is posted
                // and stageDataLoaded keeps its earlier value.
                AddUserViewModel.this.getStageGroups().setValue((List) stageGroupsRef.element);
                AddUserViewModel.this.getTerms().setValue((List) termsRef.element);
                AddUserViewModel.this.getStageDataLoaded().setValue(true);
            }
        }, StageDataErrorLogger.INSTANCE);
        this.disposables.add(loadDisposable);
    }

    /**
     * Checks the saved stage and level of state against the current stage groups for its country
     * and system, keeps or replaces them, writes the row, logs the change, and then sets finished.
     */
    public final void restoreSelection() {
        Disposable disposable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter it) {
                if (!it.isDisposed()) {
                    // Requires state to carry a country, system, stage and level; each one is
                    // dereferenced here or in the loop below.
                    List<StageLevel> stageGroups = AddUserViewModel.buildStageGroupsOf(AddUserViewModel.this, AddUserViewModel.this.getState().getCountry().getId(), AddUserViewModel.this.getState().getSystem().getSystemId());
                    boolean selected = false;
                    for (StageLevel group : stageGroups) {
                        // Once the saved stage is found, the outer break ends the search whether
                        // or not a level matched. For example, saved stage 3 with level 7, where
                        // stage 3 now has only levels 5 and 8, leaves selected false and falls
                        // back to the first group.
                        if (group.getStage().getStageId() == AddUserViewModel.this.getState().getStage().getStageId()) {
                            for (CountryStageLevel level : group.getLevels()) {
                                if (level.getLevelId() == AddUserViewModel.this.getState().getLevel().getLevelId()) {
                                    // Replaces stage and level with the objects just read from the
                                    // database, even though their ids already match.
                                    AddUserViewModel.this.getState().setStage(group.getStage());
                                    AddUserViewModel.this.getState().setLevel(level);
                                    selected = true;
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    // Saved stage or level is gone: fall back to the first stage and its first level.
                    if (!selected) {
                        // With no groups there is nothing to choose: the stream completes without
                        // writing the row or logging, but the completion action still sets
                        // finished.
                        if (stageGroups.isEmpty() || ((StageLevel) CollectionsKt.first(stageGroups)).getLevels().isEmpty()) {
                            it.onComplete();
                            return;
                        }

                        AddUserViewModel.this.getState().setStage(((StageLevel) CollectionsKt.first(stageGroups)).getStage());
                        AddUserViewModel.this.getState().setLevel((CountryStageLevel) CollectionsKt.first(((StageLevel) CollectionsKt.first(stageGroups)).getLevels()));
                    }

                    // Reached for both a kept and a replaced selection, so the row always stores
                    // the validated stage and level.
                    UserDatabase.Companion.getDatabase(AddUserViewModel.this.getApplication()).getUserDao().updateUser(AddUserViewModel.this.getState());
                    AddUserViewModel.this.getAnalyticsTracker().logLevelChanged(AddUserViewModel.this.getState());
                    it.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                AddUserViewModel.this.getFinished().setValue(true);
            }
        }, RestoreErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    /**
     * Writes the current row of state on io and then sets finished; it neither revalidates the
     * selection nor logs analytics.
     */
    public final void saveState() {
        Disposable disposable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter it) {
                if (!it.isDisposed()) {
                    UserDatabase.Companion.getDatabase(AddUserViewModel.this.getApplication()).getUserDao().updateUser(AddUserViewModel.this.getState());
                    it.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                AddUserViewModel.this.getFinished().setValue(true);
            }
        }, SaveErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    /**
     * Inserts state as a new row, copies the returned id into state and, when an image path is
     * set, stores the image under a path built from that id; finished is set only after both
     * steps.
     */
    public final void createState() {
        Disposable disposable = Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public final void subscribe(@NotNull SingleEmitter<Long> it) {
                if (!it.isDisposed()) {
                    long id = UserDatabase.Companion.getDatabase(AddUserViewModel.this.getApplication()).getUserDao().insertUser(AddUserViewModel.this.getState());
                    // The row id comes back as a long and is narrowed to int; persistImage below
                    // builds the stored file path from this id, so the order matters.
                    AddUserViewModel.this.getState().setId((int) id);
                    String path = AddUserViewModel.this.getState().getImage();
                    // Only a non-empty path is persisted; an empty path skips persistImage, so no
                    // stored-file lookup or extra update runs for a new user.
                    if (path.length() > 0) {
                        AddUserViewModel.persistImageOf(AddUserViewModel.this, path);
                    }

                    it.onSuccess(id);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public final void accept(Long id) {
                AddUserViewModel.this.getAnalyticsTracker().logUser(AddUserViewModel.this.getState());
                AddUserViewModel.this.getFinished().setValue(true);
            }
        }, InsertErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    /**
     * Runs persistImage with state's current image path. A non-empty path is copied to the
     * id-based location and an empty one removes the stored file, so state must already have its
     * row id.
     */
    public final void saveImage() {
        Disposable disposable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter it) {
                if (!it.isDisposed()) {
                    AddUserViewModel.persistImageOf(AddUserViewModel.this, AddUserViewModel.this.getState().getImage());
                    it.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                AddUserViewModel.this.getFinished().setValue(true);
            }
        }, PersistErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    /**
     * Removes the image file before the row, so an exception from the file step ends the stream
     * before the row is touched, and deleted stays unset.
     */
    public final void deleteState() {
        Disposable disposable = Completable.create(new CompletableOnSubscribe() {
            @Override
            public final void subscribe(@NotNull CompletableEmitter it) {
                if (!it.isDisposed()) {
                    AddUserViewModel.removeFileOf(AddUserViewModel.this);
                    UserDatabase.Companion.getDatabase(AddUserViewModel.this.getApplication()).getUserDao().deleteUser(AddUserViewModel.this.getState());
                    it.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public final void run() {
                AddUserViewModel.this.getAnalyticsTracker().logUserDeleted();
                AddUserViewModel.this.getDeleted().setValue(true);
            }
        }, DeleteErrorLogger.INSTANCE);
        this.disposables.add(disposable);
    }

    /**
     * Deletes the file named by state's image path and skips the call when that path is empty.
     */
    private final void removeFile() {
        if (this.state.getImage().length() > 0) {
            AppUtilsKt.deleteFile(this.state.getImage());
        }

    }

    /**
     * Pairs each stage of the country with its levels sorted by level id, then drops stages with
     * no levels. For example, stages 1 and 2 with levels only on stage 2 give a single group.
     */
    private final List<StageLevel> buildStageGroups(int countryId, int systemId) {
        // Two reads: every stage of the country, and the levels of the country under the given
        // system. The loop below scans all levels once for each stage, so the work grows with
        // stages times levels.
        List stages = ManhagDatabase.Companion.getInstance(this.getApplication()).getCountryDao().getStages(countryId);
        List stageLevels = ManhagDatabase.Companion.getInstance(this.getApplication()).getCountryDao().getLevels(countryId, systemId);
        List stageGroups = new ArrayList();
        Iterator stageIterator = stages.iterator();

        while(stageIterator.hasNext()) {
            CountryStage stage = (CountryStage)stageIterator.next();
            Collection levelsOfStage = new ArrayList();
            Iterator levelIterator = ((Iterable)stageLevels).iterator();

            while(levelIterator.hasNext()) {
                Object element = levelIterator.next();
                CountryStageLevel level = (CountryStageLevel)element;
                if (level.getStageId() == stage.getStageId()) {
                    levelsOfStage.add(element);
                }
            }

            // Sorted by ascending level id through ItemOrderComparator; Kotlin's sortedWith is
            // stable, so levels with equal ids keep their query order.
            List levels = CollectionsKt.sortedWith((Iterable)levelsOfStage, (Comparator)(new ItemOrderComparator()));
            stageGroups.add(new StageLevel(stage, (List)levels));
        }

        // This second pass removes a stage whose levels all belong to other systems, because the
        // level query was already narrowed to systemId.
        Collection nonEmptyGroups = (Collection)(new ArrayList());
        Iterator groupIterator = ((Iterable)stageGroups).iterator();

        while(groupIterator.hasNext()) {
            Object element = groupIterator.next();
            StageLevel group = (StageLevel)element;
            if (!group.getLevels().isEmpty()) {
                nonEmptyGroups.add(element);
            }
        }

        return (List)nonEmptyGroups;
    }

    /**
     * A non-empty imagePath is copied to a path derived from the user id, so the state must already
     * have its id. An empty path deletes the stored file and clears the path. Either way the user
     * row is then updated.
     */
    private final void persistImage(String imagePath) {
        // imagePath is the source file; state's image is first overwritten with the destination
        // from userImagePath, so the copy reads from imagePath and writes to that id-based path.
        if (imagePath.length() > 0) {
            this.state.setImage(User.Companion.userImagePath(this.getApplication(), this.state.getId()));
            AppUtilsKt.copyFile(imagePath, this.state.getImage());
        } else {
            // The state already holds the new, empty path; the user's row still names the stored file.
            for (User stored : UserDatabase.Companion.getDatabase(this.getApplication()).getUserDao().getAllUsers()) {
                // Users are matched by id; when no stored row has this id, no file is deleted and
                // only the path is cleared.
                if (stored.getId() == this.state.getId()) {
                    AppUtilsKt.deleteFile(stored.getImage());
                }
            }
            this.state.setImage("");
        }

        // Runs in both branches, so the user row receives the new stored path, or the empty one,
        // even when the caller has just inserted it in createState.
        UserDatabase.Companion.getDatabase(this.getApplication()).getUserDao().updateUser(this.state);
    }

    @NotNull
    public final User getState() {
        return this.state;
    }

    /**
     * Every step reads state through getState again, so replacing it while an io operation runs
     * changes which user the later steps of that operation see.
     */
    public final void setState(@NotNull User state) {
        this.state = state;
    }

    @NotNull
    public final AnalyticsTracker getAnalyticsTracker() {
        return this.analyticsTracker;
    }

    @NotNull
    public final MutableLiveData<List<CountrySystem>> getSystems() {
        return this.systems;
    }

    @NotNull
    public final MutableLiveData<List<CountryTerm>> getTerms() {
        return this.terms;
    }

    @NotNull
    public final MutableLiveData<List<StageLevel>> getStageGroups() {
        return this.stageGroups;
    }

    @NotNull
    public final MutableLiveData<Boolean> getStageDataLoaded() {
        return this.stageDataLoaded;
    }

    @NotNull
    public final MutableLiveData<Boolean> getFinished() {
        return this.finished;
    }

    @NotNull
    public final MutableLiveData<Boolean> getDeleted() {
        return this.deleted;
    }

    /**
     * Every holder starts with no value, which getCountries treats as not loaded yet; state starts
     * as a new User and disposables as an empty set.
     */
    public AddUserViewModel(@NotNull Application app) {
        super(app);
        this.disposables = new CompositeDisposable();
        this.state = new User();
        this.analyticsTracker = new AnalyticsTracker(app);
        this.countries = new MutableLiveData();
        this.systems = new MutableLiveData();
        this.terms = new MutableLiveData();
        this.stageGroups = new MutableLiveData();
        this.stageDataLoaded = new MutableLiveData();
        this.finished = new MutableLiveData();
        this.deleted = new MutableLiveData();
    }

    /**
     * Static forwarders to the private members; the anonymous RxJava sources and consumers above
     * call these.
     */
    public static final List<StageLevel> buildStageGroupsOf(AddUserViewModel viewModel, int countryId, int systemId) {
        return viewModel.buildStageGroups(countryId, systemId);
    }

    public static final void persistImageOf(AddUserViewModel viewModel, String imagePath) {
        viewModel.persistImage(imagePath);
    }

    public static final void removeFileOf(AddUserViewModel viewModel) {
        viewModel.removeFile();
    }

    public static final MutableLiveData getCountriesOf(AddUserViewModel viewModel) {
        return viewModel.countries;
    }
}
