package app.stage;

import android.app.Application;

import com.renlatec.qurandeaf.model.db.ManhagDatabase;
import com.renlatec.qurandeaf.model.db.UserDatabase;

import d.t.z;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.info.StageLevel;

import app.db.user.User;

import g.a.g_2;
import g.a.m0;
import g.a.o0;

import i.o2.f0;
import i.o2.x;
import i.y2.u.j1;

import app.audio.AnalyticsTracker;
import app.audio.AppUtilsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import k.c.a.d_2;

/**
 * Holds one user's stage selection while it is edited, loading lookup lists from the content
 * database and writing the user row on a worker thread, then posting results back on the main
 * thread.
 */
public final class StageViewModel extends d.t.b {
    @d_2
    public final g.a.u0.b disposables;
    @d_2
    public User state;
    @d_2
    public final AnalyticsTracker files;
    @d_2
    public final z<List<Country>> categories;
    @d_2
    public final z<List<CountrySystem>> levels;
    @d_2
    public final z<List<CountryTerm>> stages;
    @d_2
    public final z<List<StageLevel>> stageGroups;
    @d_2
    public final z<Boolean> saved;
    @d_2
    public final z<Boolean> finished;
    @d_2
    public final z<Boolean> deleted;

    @d_2
    public final g.a.u0.b getDisposables() {
        return this.disposables;
    }

    // Releases the pending subscriptions together with the view model.
    @Override
    public void d() {
        super.d();
        this.disposables.e();
    }

    @d_2
    public final z<List<Country>> getCategories() {
        // The countries are loaded only once; later calls return the same holder, which already
        // has a value, without querying again.
        if (this.categories.e() != null) {
            return this.categories;
        } else {
            g.a.u0.c_2 disposable = g.a.k0.D(new o0() {
                @Override
                public final void a(@d_2 m0 it) {
                    // The query is skipped when the subscriber has already been disposed.
                    if (!it.l()) {
                        it.e(ManhagDatabase.Companion.getDatabase(StageViewModel.this.f()).getCountryDao().getCountries());
                    }
                }
            }).e1(g.a.e1.b.d()).J0(g.a.s0.d.a.c()).c1(new g.a.x0.g_2<List<Country>>() {
                @Override
                public final void e(List<Country> list) {
                    // Goes through the static accessor because the field is reached from inside
                    // the anonymous callback.
                    StageViewModel.getCategoriesOf(StageViewModel.this).p(list);
                }
            }, CategoriesErrorLogger.INSTANCE);
            this.disposables.b(disposable);
            return this.categories;
        }
    }

    public final void loadLevels(int chapter) {
        g.a.u0.c_2 disposable = g.a.k0.D(new o0() {
            @Override
            public final void a(@d_2 m0 it) {
                if (!it.l()) {
                    it.e(ManhagDatabase.Companion.getDatabase(StageViewModel.this.f()).getCountryDao().getCountrySystems(chapter));
                }
            }
        }).e1(g.a.e1.b.d()).J0(g.a.s0.d.a.c()).c1(new g.a.x0.g_2<List<CountrySystem>>() {
            @Override
            public final void e(List<CountrySystem> list) {
                StageViewModel.this.getLevels().p(list);
            }
        }, LevelsErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    public final void loadStages(int countryId) {
        g.a.u0.c_2 disposable = g.a.k0.D(new o0() {
            @Override
            public final void a(@d_2 m0 it) {
                if (!it.l()) {
                    it.e(ManhagDatabase.Companion.getDatabase(StageViewModel.this.f()).getCountryDao().getCountryTerms(countryId));
                }
            }
        }).e1(g.a.e1.b.d()).J0(g.a.s0.d.a.c()).c1(new g.a.x0.g_2<List<CountryTerm>>() {
            @Override
            public final void e(List<CountryTerm> list) {
                StageViewModel.this.getStages().p(list);
            }
        }, StagesErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    public final void loadStageGroups(int countryId, int first) {
        g.a.u0.c_2 disposable = g.a.k0.D(new o0() {
            @Override
            public final void a(@d_2 m0 it) {
                if (!it.l()) {
                    // Emits only stages that have at least one level under the given first value.
                    it.e(StageViewModel.buildStageGroupsOf(StageViewModel.this, countryId, first));
                }
            }
        }).e1(g.a.e1.b.d()).J0(g.a.s0.d.a.c()).c1(new g.a.x0.g_2<List<StageLevel>>() {
            @Override
            public final void e(List<StageLevel> list) {
                StageViewModel.this.getStageGroups().p(list);
            }
        }, StageGroupsErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    public final void loadStageData(int countryId, int first) {
        // The two completables hand their results out through these holders; both start as empty
        // lists so a failed branch never leaves a null to post.
        final j1.h_2 stageGroupsRef = new j1.h_2();
        stageGroupsRef.I = x.E();
        final j1.h_2 stagesRef = new j1.h_2();
        stagesRef.I = x.E();
        g.a.c_2 stageGroupsSource = g.a.c_2.C(new g_2() {
            @Override
            public final void a(@d_2 g.a.e_2 it) {
                if (!it.l()) {
                    stageGroupsRef.I = StageViewModel.buildStageGroupsOf(StageViewModel.this, countryId, first);
                    it.h();
                }
            }
        });
        g.a.c_2 stagesSource = g.a.c_2.C(new g_2() {
            @Override
            public final void a(@d_2 g.a.e_2 it) {
                if (!it.l()) {
                    stagesRef.I = ManhagDatabase.Companion.getDatabase(StageViewModel.this.f()).getCountryDao().getCountryTerms(countryId);
                    it.h();
                }
            }
        });
        // The stage-group query runs first and the term query after it; the three holders are
        // posted together only when both finish, so observers of saved never see half the data.
        g.a.u0.c_2 loadDisposable = stageGroupsSource.o0(stagesSource).q0(g.a.s0.d.a.c()).M0(g.a.e1.b.d()).K0(new g.a.x0.a() {
            @Override
            public final void run() {
                StageViewModel.this.getStageGroups().p((List) stageGroupsRef.I);
                StageViewModel.this.getStages().p((List) stagesRef.I);
                StageViewModel.this.getSaved().p(true);
            }
        }, StageDataErrorLogger.INSTANCE);
        this.disposables.b(loadDisposable);
    }

    public final void restoreSelection() {
        g.a.u0.c_2 disposable = g.a.c_2.C(new g_2() {
            @Override
            public final void a(@d_2 g.a.e_2 it) {
                if (!it.l()) {
                    // Rebuilds the groups for the saved country and system, because the stored
                    // stage or level may no longer exist in the content data.
                    List<StageLevel> stageGroups = StageViewModel.buildStageGroupsOf(StageViewModel.this, StageViewModel.this.getState().getCountry().getId(), StageViewModel.this.getState().getSystem().getSystemId());
                    boolean selected = false;
                    for (StageLevel group : stageGroups) {
                        // Only the first group whose stage id matches is searched; if its levels
                        // lack the saved level, the outer loop still stops.
                        if (group.getStage().getStageId() == StageViewModel.this.getState().getStage().getStageId()) {
                            for (CountryStageLevel level : group.getLevels()) {
                                if (level.getLevelId() == StageViewModel.this.getState().getLevel().getLevelId()) {
                                    // Replaces the stored stage and level with fresh copies so any
                                    // changed fields are saved too.
                                    StageViewModel.this.getState().setStage(group.getStage());
                                    StageViewModel.this.getState().setLevel(level);
                                    selected = true;
                                    break;
                                }
                            }
                            break;
                        }
                    }

                    // Saved stage or level is gone: fall back to the first stage and its first level.
                    if (!selected) {
                        // Without a first stage that has a level there is nothing to fall back to,
                        // so the user row is left as it was and finished is still posted.
                        if (stageGroups.isEmpty() || ((StageLevel) f0.o2(stageGroups)).getLevels().isEmpty()) {
                            it.h();
                            return;
                        }

                        StageViewModel.this.getState().setStage(((StageLevel) f0.o2(stageGroups)).getStage());
                        StageViewModel.this.getState().setLevel((CountryStageLevel) f0.o2(((StageLevel) f0.o2(stageGroups)).getLevels()));
                    }

                    // Saves the matched or fallback selection before logging it, so the analytics
                    // event reflects what is stored.
                    UserDatabase.Companion.getDatabase(StageViewModel.this.f()).getUserDao().updateUser(StageViewModel.this.getState());
                    StageViewModel.this.getFiles().logLevelChanged(StageViewModel.this.getState());
                    it.h();
                }
            }
        }).M0(g.a.e1.b.d()).q0(g.a.s0.d.a.c()).K0(new g.a.x0.a() {
            @Override
            public final void run() {
                StageViewModel.this.getFinished().p(true);
            }
        }, RestoreErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    public final void saveState() {
        g.a.u0.c_2 disposable = g.a.c_2.C(new g_2() {
            @Override
            public final void a(@d_2 g.a.e_2 it) {
                if (!it.l()) {
                    UserDatabase.Companion.getDatabase(StageViewModel.this.f()).getUserDao().updateUser(StageViewModel.this.getState());
                    it.h();
                }
            }
        }).M0(g.a.e1.b.d()).q0(g.a.s0.d.a.c()).K0(new g.a.x0.a() {
            @Override
            public final void run() {
                StageViewModel.this.getFinished().p(true);
            }
        }, SaveErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    public final void createState() {
        g.a.u0.c_2 disposable = g.a.k0.D(new o0<Long>() {
            @Override
            public final void a(@d_2 m0<Long> it) {
                if (!it.l()) {
                    // The id returned by the insert is written back into the state before the
                    // image copy, since the image path is built from that id.
                    long id = UserDatabase.Companion.getDatabase(StageViewModel.this.f()).getUserDao().insertUser(StageViewModel.this.getState());
                    StageViewModel.this.getState().setId((int) id);
                    String path = StageViewModel.this.getState().getImage();
                    // An empty path means no image was chosen, so no copy is made and the row
                    // keeps the empty path.
                    if (path.length() > 0) {
                        StageViewModel.persistSelectionOf(StageViewModel.this, path);
                    }

                    it.e(id);
                }
            }
        }).e1(g.a.e1.b.d()).J0(g.a.s0.d.a.c()).c1(new g.a.x0.g_2<Long>() {
            @Override
            public final void e(Long id) {
                StageViewModel.this.getFiles().logUser(StageViewModel.this.getState());
                StageViewModel.this.getFinished().p(true);
            }
        }, InsertErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    public final void persistState() {
        g.a.u0.c_2 disposable = g.a.c_2.C(new g_2() {
            @Override
            public final void a(@d_2 g.a.e_2 it) {
                if (!it.l()) {
                    // Unlike createState, this also handles an empty path, which removes any
                    // existing file and clears the stored path.
                    StageViewModel.persistSelectionOf(StageViewModel.this, StageViewModel.this.getState().getImage());
                    it.h();
                }
            }
        }).M0(g.a.e1.b.d()).q0(g.a.s0.d.a.c()).K0(new g.a.x0.a() {
            @Override
            public final void run() {
                StageViewModel.this.getFinished().p(true);
            }
        }, PersistErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    public final void deleteState() {
        g.a.u0.c_2 disposable = g.a.c_2.C(new g_2() {
            @Override
            public final void a(@d_2 g.a.e_2 it) {
                if (!it.l()) {
                    // The image file is removed before the row is deleted, while the state still
                    // holds its path.
                    StageViewModel.removeFileOf(StageViewModel.this);
                    UserDatabase.Companion.getDatabase(StageViewModel.this.f()).getUserDao().deleteUser(StageViewModel.this.getState());
                    it.h();
                }
            }
        }).M0(g.a.e1.b.d()).q0(g.a.s0.d.a.c()).K0(new g.a.x0.a() {
            @Override
            public final void run() {
                StageViewModel.this.getFiles().logUserDeleted();
                StageViewModel.this.getDeleted().p(true);
            }
        }, DeleteErrorLogger.INSTANCE);
        this.disposables.b(disposable);
    }

    private final void removeFile() {
        if (this.state.getImage().length() > 0) {
            AppUtilsKt.deleteFile(this.state.getImage());
        }

    }

    /**
     * Pairs each stage of the chapter with its levels sorted by level id, then drops stages with
     * no levels. For example, stages 1 and 2 with levels only on stage 2 give a single group.
     */
    private final List<StageLevel> buildStageGroups(int chapter, int first) {
        List stages = ManhagDatabase.Companion.getDatabase(this.f()).getCountryDao().getCountryStages(chapter);
        List stageLevels = ManhagDatabase.Companion.getDatabase(this.f()).getCountryDao().getCountryStageLevels(chapter, first);
        List stageGroups = new ArrayList();
        Iterator stageIterator = stages.iterator();

        while(stageIterator.hasNext()) {
            CountryStage stage = (CountryStage)stageIterator.next();
            Collection levelsOfStage = new ArrayList();
            // Every stage scans the whole level list, so the cost grows with stages times levels.
            Iterator levelIterator = ((Iterable)stageLevels).iterator();

            while(levelIterator.hasNext()) {
                Object element = levelIterator.next();
                CountryStageLevel level = (CountryStageLevel)element;
                if (level.getStageId() == stage.getStageId()) {
                    levelsOfStage.add(element);
                }
            }

            // Sorting by level id makes the first element the lowest level, which restoreSelection
            // uses as its fallback.
            List levels = f0.h5((Iterable)levelsOfStage, (Comparator)(new ItemOrderComparator()));
            stageGroups.add(new StageLevel(stage, (List)levels));
        }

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
     * A non-empty cover is copied to a path derived from the user id, so the state must already
     * have its id. An empty cover deletes the stored file and clears the path. Either way the user
     * row is then updated.
     */
    private final void persistSelection(String cover) {
        if (cover.length() > 0) {
            this.state.setImage(User.Companion.userImagePath(this.f(), this.state.getId()));
            AppUtilsKt.copyFile(cover, this.state.getImage());
        } else {
            this.removeFile();
            this.state.setImage("");
        }

        UserDatabase.Companion.getDatabase(this.f()).getUserDao().updateUser(this.state);
    }

    @d_2
    public final User getState() {
        return this.state;
    }

    public final void setState(@d_2 User state) {
        this.state = state;
    }

    @d_2
    public final AnalyticsTracker getFiles() {
        return this.files;
    }

    @d_2
    public final z<List<CountrySystem>> getLevels() {
        return this.levels;
    }

    @d_2
    public final z<List<CountryTerm>> getStages() {
        return this.stages;
    }

    @d_2
    public final z<List<StageLevel>> getStageGroups() {
        return this.stageGroups;
    }

    @d_2
    public final z<Boolean> getSaved() {
        return this.saved;
    }

    @d_2
    public final z<Boolean> getFinished() {
        return this.finished;
    }

    @d_2
    public final z<Boolean> getDeleted() {
        return this.deleted;
    }

    public StageViewModel(@d_2 Application app) {
        super(app);
        this.disposables = new g.a.u0.b();
        this.state = new User();
        this.files = new AnalyticsTracker(app);
        this.categories = new z();
        this.levels = new z();
        this.stages = new z();
        this.stageGroups = new z();
        this.saved = new z();
        this.finished = new z();
        this.deleted = new z();
    }

    /**
     * Static bridges let the anonymous callbacks reach the private helpers.
     */
    public static final List<StageLevel> buildStageGroupsOf(StageViewModel viewModel, int chapter, int first) {
        return viewModel.buildStageGroups(chapter, first);
    }

    public static final void persistSelectionOf(StageViewModel viewModel, String cover) {
        viewModel.persistSelection(cover);
    }

    public static final void removeFileOf(StageViewModel viewModel) {
        viewModel.removeFile();
    }

    public static final z getCategoriesOf(StageViewModel viewModel) {
        return viewModel.categories;
    }
}
