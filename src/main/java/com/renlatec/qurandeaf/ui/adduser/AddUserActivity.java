package com.renlatec.qurandeaf.ui.adduser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;

import com.renlatec.qurandeaf.R;
import app.listener.AddUserListener;
import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.info.StageLevel;
import app.db.user.User;
import app.db.user.UserType;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Metadata;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = {"\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B\u0007\u00a2\u0006\u0004\b.\u0010\rJ\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0019\u0010\n\u001a\u00020\u00052\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0014\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\f\u001a\u00020\u0005H\u0014\u00a2\u0006\u0004\b\f\u0010\rJ\u0017\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u000f\u001a\u00020\u000eH\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u0017\u0010\u0014\u001a\u00020\u00052\u0006\u0010\u0013\u001a\u00020\u0012H\u0016\u00a2\u0006\u0004\b\u0014\u0010\u0015J\u0017\u0010\u0017\u001a\u00020\u00052\u0006\u0010\u0016\u001a\u00020\u0012H\u0016\u00a2\u0006\u0004\b\u0017\u0010\u0015J\u0017\u0010\u001a\u001a\u00020\u00052\u0006\u0010\u0019\u001a\u00020\u0018H\u0016\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u001f\u0010 \u001a\u00020\u00052\u0006\u0010\u001d\u001a\u00020\u001c2\u0006\u0010\u001f\u001a\u00020\u001eH\u0016\u00a2\u0006\u0004\b \u0010!J\u0017\u0010$\u001a\u00020\u00052\u0006\u0010#\u001a\u00020\"H\u0016\u00a2\u0006\u0004\b$\u0010%J\u0017\u0010'\u001a\u00020\u00052\u0006\u0010&\u001a\u00020\u0018H\u0016\u00a2\u0006\u0004\b'\u0010\u001bR\u0016\u0010)\u001a\u00020(8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b)\u0010*R\u0016\u0010,\u001a\u00020+8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b,\u0010-\u00a8\u0006/"}, d2 = {"Lcom/renlatec/qurandeaf/ui/adduser/AddUserActivity;", "Le/c/a/h/b;", "Ld/c/b/e;", "Lcom/renlatec/qurandeaf/model/entity/manhag/Country;", "country", "", "onCountry", "(Lcom/renlatec/qurandeaf/model/entity/manhag/Country;)V", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "onDestroy", "()V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountrySystem;", "system", "onEducationalSystem", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountrySystem;)V", "", "imagePath", "onImage", "(Ljava/lang/String;)V", "name", "onName", "", "progress", "onProgress", "(I)V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStage;", "stage", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStageLevel;", "level", "onStageAndLevel", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStage;Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStageLevel;)V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryTerm;", "term", "onTerm", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountryTerm;)V", "type", "onType", "Lcom/renlatec/qurandeaf/ui/adduser/AddUserViewModel;", "addUserViewModel", "Lcom/renlatec/qurandeaf/ui/adduser/AddUserViewModel;", "Landroidx/navigation/NavController;", "navController", "Landroidx/navigation/NavController;", "<init>", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class AddUserActivity extends AppCompatActivity implements AddUserListener {
    public HashMap _$_findViewCache;
    public AddUserViewModel addUserViewModel;
    public NavController navController;

    public static final AddUserViewModel access$getAddUserViewModel$p(AddUserActivity activity) {
        AddUserViewModel addUserViewModel = activity.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        return addUserViewModel;
    }

    @Override
    public void onName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getState().setName(name);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        navController2.navigate(R.id.action_userNameFragment_to_userTypeFragment);
    }

    @Override
    public void onCountry(@NotNull Country country) {
        Intrinsics.checkNotNullParameter(country, "country");
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getState().setCountry(country);
        // Country 4 has a single educational system, so that step is skipped.
        if (country.getId() == 4) {
            AddUserViewModel addUserViewModel2 = this.addUserViewModel;
            if (addUserViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
            }
            User state = addUserViewModel2.getState();
            CountrySystem countrySystem = new CountrySystem();
            countrySystem.setSystemId(1);
            countrySystem.setCountryId(country.getId());
            countrySystem.setName("");
            state.setSystem(countrySystem);
            NavController navController2 = this.navController;
            if (navController2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
            }
            navController2.navigate(R.id.action_userCountryFragment_to_userStageAndLevelFragment);
            return;
        }
        NavController navController3 = this.navController;
        if (navController3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        navController3.navigate(R.id.action_userCountryFragment_to_userEducationalSystemFragment);
    }

    @Override
    public void onEducationalSystem(@NotNull CountrySystem system) {
        Intrinsics.checkNotNullParameter(system, "system");
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getState().setSystem(system);
        AddUserViewModel addUserViewModel2 = this.addUserViewModel;
        if (addUserViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        if (addUserViewModel2.getState().getType() != UserType.TEACHER_MALE.getValue()) {
            AddUserViewModel addUserViewModel3 = this.addUserViewModel;
            if (addUserViewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
            }
            if (addUserViewModel3.getState().getType() != UserType.TEACHER_FEMALE.getValue()) {
                NavController navController2 = this.navController;
                if (navController2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                }
                navController2.navigate(R.id.action_userEducationalSystemFragment_to_userStageAndLevelFragment);
                return;
            }
        }
        // Teachers skip the remaining steps: the first loaded stage, level and term are taken.
        AddUserViewModel addUserViewModel4 = this.addUserViewModel;
        if (addUserViewModel4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel4.getStageDataLoaded().setValue(Boolean.FALSE);
        final Ref.ObjectRef observerRef = new Ref.ObjectRef();
        observerRef.element = null;
        observerRef.element = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loaded) {
                if (loaded != null && loaded) {
                    List stageLevels = (List) AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getStageGroups().getValue();
                    if (stageLevels != null) {
                        List<CountryTerm> terms = (List) AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getTerms().getValue();
                        if (terms != null) {
                            Intrinsics.checkNotNullExpressionValue(stageLevels, "stageLevel");
                            if (!stageLevels.isEmpty()) {
                                Intrinsics.checkNotNullExpressionValue(terms, "terms");
                                if (!terms.isEmpty()) {
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState().setStage(((StageLevel) stageLevels.get(0)).getStage());
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState()
                                            .setLevel((CountryStageLevel) ((StageLevel) stageLevels.get(0)).getLevels().get(0));
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState().setTerm(terms.get(0));
                                    Observer observer = (Observer) observerRef.element;
                                    if (observer != null) {
                                        AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getStageDataLoaded().removeObserver(observer);
                                    }
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).createState();
                                }
                            }
                        }
                    }
                }
            }
        };
        AddUserViewModel addUserViewModel5 = this.addUserViewModel;
        if (addUserViewModel5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel5.getStageDataLoaded().observe(this, (Observer) observerRef.element);
        AddUserViewModel addUserViewModel6 = this.addUserViewModel;
        if (addUserViewModel6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        AddUserViewModel addUserViewModel7 = this.addUserViewModel;
        if (addUserViewModel7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        int id = addUserViewModel7.getState().getCountry().getId();
        AddUserViewModel addUserViewModel8 = this.addUserViewModel;
        if (addUserViewModel8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel6.loadStageData(id, addUserViewModel8.getState().getSystem().getSystemId());
    }

    @Override
    public void onStageAndLevel(@NotNull CountryStage stage, @NotNull CountryStageLevel level) {
        Intrinsics.checkNotNullParameter(stage, "stage");
        Intrinsics.checkNotNullParameter(level, "level");
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getState().setLevel(level);
        AddUserViewModel addUserViewModel2 = this.addUserViewModel;
        if (addUserViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel2.getState().setStage(stage);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        navController2.navigate(R.id.action_userStageAndLevelFragment_to_userTermFragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ViewModel viewModel = new ViewModelProvider(this).get(AddUserViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).\u2026serViewModel::class.java)");
        this.addUserViewModel = (AddUserViewModel) viewModel;
        this.navController = Navigation.findNavController(this, R.id.add_user_nav_host_fragment);
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getFinished().observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean finished) {
                Intrinsics.checkNotNullExpressionValue(finished, "it");
                if (finished.booleanValue()) {
                    Intent intent = new Intent();
                    intent.putExtra("user", AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState());
                    AddUserActivity.this.setResult(Activity.RESULT_OK, intent);
                    AddUserActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Glide.get(getApplicationContext()).clearMemory();
    }

    @Override
    public void onType(int type) {
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getState().setType(type);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        navController2.navigate(R.id.action_userTypeFragment_to_userImageFragment);
    }

    @Override
    public void onImage(@NotNull String imagePath) {
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getState().setImage(imagePath);
        // Country and educational system are preset; the flow continues at stage and level.
        AddUserViewModel addUserViewModel2 = this.addUserViewModel;
        if (addUserViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        User state = addUserViewModel2.getState();
        Country country = new Country();
        country.setId(1);
        String countryName = getString(R.string.saudia);
        Intrinsics.checkNotNullExpressionValue(countryName, "getString(R.string.saudia)");
        country.setName(countryName);
        String manhagName = getString(R.string.saudia_manhag);
        Intrinsics.checkNotNullExpressionValue(manhagName, "getString(R.string.saudia_manhag)");
        country.setManhagName(manhagName);
        country.setCode("sa");
        state.setCountry(country);
        AddUserViewModel addUserViewModel3 = this.addUserViewModel;
        if (addUserViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        User state2 = addUserViewModel3.getState();
        CountrySystem countrySystem = new CountrySystem();
        countrySystem.setCountryId(1);
        countrySystem.setSystemId(1);
        String systemName = getString(R.string.educational_system_general);
        Intrinsics.checkNotNullExpressionValue(systemName, "getString(R.string.educational_system_general)");
        countrySystem.setName(systemName);
        state2.setSystem(countrySystem);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
        }
        navController2.navigate(R.id.userStageAndLevelFragment);
    }

    @Override
    public void onTerm(@NotNull CountryTerm term) {
        Intrinsics.checkNotNullParameter(term, "term");
        AddUserViewModel addUserViewModel = this.addUserViewModel;
        if (addUserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel.getState().setTerm(term);
        AddUserViewModel addUserViewModel2 = this.addUserViewModel;
        if (addUserViewModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
        }
        addUserViewModel2.createState();
    }

    @Override
    public void onProgress(int progress) {
        RadioGroup radioGroup = (RadioGroup) _$_findCachedViewById(R.id.progressRadioGroup);
        int identifier = getResources().getIdentifier("progress_" + progress, "id", getPackageName());
        radioGroup.check(identifier);
    }

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
