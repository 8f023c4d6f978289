package com.renlatec.qurandeaf.ui.adduser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.navigation.NavController;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.listener.AddUserListener;
import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.info.StageLevel;
import app.db.user.User;
import app.db.user.UserType;

import d.c.b.e_2;
import d.t.a0;
import d.t.l0;
import d.t.o0;

import i.e0;
import i.g2;
import i.y2.u.j1;
import i.y2.u.k0;

import java.util.HashMap;
import java.util.List;

import k.c.a.d_2;

@e0(bv = {1, 0, 3}, d1 = {"\0`\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B\u0007\u00a2\u0006\u0004\b.\u0010\rJ\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0019\u0010\n\u001a\u00020\u00052\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0014\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\f\u001a\u00020\u0005H\u0014\u00a2\u0006\u0004\b\f\u0010\rJ\u0017\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u000f\u001a\u00020\u000eH\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u0017\u0010\u0014\u001a\u00020\u00052\u0006\u0010\u0013\u001a\u00020\u0012H\u0016\u00a2\u0006\u0004\b\u0014\u0010\u0015J\u0017\u0010\u0017\u001a\u00020\u00052\u0006\u0010\u0016\u001a\u00020\u0012H\u0016\u00a2\u0006\u0004\b\u0017\u0010\u0015J\u0017\u0010\u001a\u001a\u00020\u00052\u0006\u0010\u0019\u001a\u00020\u0018H\u0016\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u001f\u0010 \u001a\u00020\u00052\u0006\u0010\u001d\u001a\u00020\u001c2\u0006\u0010\u001f\u001a\u00020\u001eH\u0016\u00a2\u0006\u0004\b \u0010!J\u0017\u0010$\u001a\u00020\u00052\u0006\u0010#\u001a\u00020\"H\u0016\u00a2\u0006\u0004\b$\u0010%J\u0017\u0010'\u001a\u00020\u00052\u0006\u0010&\u001a\u00020\u0018H\u0016\u00a2\u0006\u0004\b'\u0010\u001bR\u0016\u0010)\u001a\u00020(8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b)\u0010*R\u0016\u0010,\u001a\u00020+8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b,\u0010-\u00a8\u0006/"}, d2 = {"Lcom/renlatec/qurandeaf/ui/adduser/AddUserActivity;", "Le/c/a/h/b;", "Ld/c/b/e;", "Lcom/renlatec/qurandeaf/model/entity/manhag/Country;", "country", "", "onCountry", "(Lcom/renlatec/qurandeaf/model/entity/manhag/Country;)V", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "onDestroy", "()V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountrySystem;", "system", "onEducationalSystem", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountrySystem;)V", "", "imagePath", "onImage", "(Ljava/lang/String;)V", "name", "onName", "", "progress", "onProgress", "(I)V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStage;", "stage", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStageLevel;", "level", "onStageAndLevel", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStage;Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStageLevel;)V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryTerm;", "term", "onTerm", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountryTerm;)V", "type", "onType", "Lcom/renlatec/qurandeaf/ui/adduser/AddUserViewModel;", "addUserViewModel", "Lcom/renlatec/qurandeaf/ui/adduser/AddUserViewModel;", "Landroidx/navigation/NavController;", "navController", "Landroidx/navigation/NavController;", "<init>", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class AddUserActivity extends e_2 implements AddUserListener {
    public HashMap _$_findViewCache;
    public AddUserViewModel addUserViewModel;
    public NavController navController;

    public static final AddUserViewModel access$getAddUserViewModel$p(AddUserActivity activity) {
        AddUserViewModel stageViewModel = activity.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        return stageViewModel;
    }

    @Override
    public void onName(@d_2 String name) {
        k0.p(name, "name");
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getState().setName(name);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            k0.S("navController");
        }
        navController2.s(R.id.action_userNameFragment_to_userTypeFragment);
    }

    @Override
    public void onCountry(@d_2 Country country) {
        k0.p(country, "country");
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getState().setCountry(country);
        // Country 4 has a single educational system, so that step is skipped.
        if (country.getId() == 4) {
            AddUserViewModel stageViewModel2 = this.addUserViewModel;
            if (stageViewModel2 == null) {
                k0.S("addUserViewModel");
            }
            User state = stageViewModel2.getState();
            CountrySystem countrySystem = new CountrySystem();
            countrySystem.setSystemId(1);
            countrySystem.setCountryId(country.getId());
            countrySystem.setName("");
            g2 unit = g2.a;
            state.setSystem(countrySystem);
            NavController navController2 = this.navController;
            if (navController2 == null) {
                k0.S("navController");
            }
            navController2.s(R.id.action_userCountryFragment_to_userStageAndLevelFragment);
            return;
        }
        NavController navController3 = this.navController;
        if (navController3 == null) {
            k0.S("navController");
        }
        navController3.s(R.id.action_userCountryFragment_to_userEducationalSystemFragment);
    }

    @Override
    public void onEducationalSystem(@d_2 CountrySystem system) {
        k0.p(system, "system");
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getState().setSystem(system);
        AddUserViewModel stageViewModel2 = this.addUserViewModel;
        if (stageViewModel2 == null) {
            k0.S("addUserViewModel");
        }
        if (stageViewModel2.getState().getType() != UserType.TEACHER_MALE.getValue()) {
            AddUserViewModel stageViewModel3 = this.addUserViewModel;
            if (stageViewModel3 == null) {
                k0.S("addUserViewModel");
            }
            if (stageViewModel3.getState().getType() != UserType.TEACHER_FEMALE.getValue()) {
                NavController navController2 = this.navController;
                if (navController2 == null) {
                    k0.S("navController");
                }
                navController2.s(R.id.action_userEducationalSystemFragment_to_userStageAndLevelFragment);
                return;
            }
        }
        // Teachers skip the remaining steps: the first loaded stage, level and term are taken.
        AddUserViewModel stageViewModel4 = this.addUserViewModel;
        if (stageViewModel4 == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel4.getSaved().p(Boolean.FALSE);
        final j1.h_2 observerRef = new j1.h_2();
        observerRef.I = null;
        observerRef.I = new a0<Boolean>() {
            @Override
            public final void a(Boolean loaded) {
                if (loaded != null && loaded) {
                    List stageLevels = (List) AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getStageLevels().e();
                    if (stageLevels != null) {
                        List<CountryTerm> terms = (List) AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getTerms().e();
                        if (terms != null) {
                            k0.o(stageLevels, "stageLevel");
                            if (!stageLevels.isEmpty()) {
                                k0.o(terms, "terms");
                                if (!terms.isEmpty()) {
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState().setStage(((StageLevel) stageLevels.get(0)).getStage());
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState()
                                            .setLevel((CountryStageLevel) ((StageLevel) stageLevels.get(0)).getLevels().get(0));
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState().setTerm(terms.get(0));
                                    a0 observer = (a0) observerRef.I;
                                    if (observer != null) {
                                        AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getSaved().n(observer);
                                    }
                                    AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).createState();
                                }
                            }
                        }
                    }
                }
            }
        };
        AddUserViewModel stageViewModel5 = this.addUserViewModel;
        if (stageViewModel5 == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel5.getSaved().i(this, (a0) observerRef.I);
        AddUserViewModel stageViewModel6 = this.addUserViewModel;
        if (stageViewModel6 == null) {
            k0.S("addUserViewModel");
        }
        AddUserViewModel stageViewModel7 = this.addUserViewModel;
        if (stageViewModel7 == null) {
            k0.S("addUserViewModel");
        }
        int id = stageViewModel7.getState().getCountry().getId();
        AddUserViewModel stageViewModel8 = this.addUserViewModel;
        if (stageViewModel8 == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel6.loadStageData(id, stageViewModel8.getState().getSystem().getSystemId());
    }

    @Override
    public void onStageAndLevel(@d_2 CountryStage stage, @d_2 CountryStageLevel level) {
        k0.p(stage, "stage");
        k0.p(level, "level");
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getState().setLevel(level);
        AddUserViewModel stageViewModel2 = this.addUserViewModel;
        if (stageViewModel2 == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel2.getState().setStage(stage);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            k0.S("navController");
        }
        navController2.s(R.id.action_userStageAndLevelFragment_to_userTermFragment);
    }

    @Override
    public void onCreate(@k.c.a.e_2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_add_user);
        l0 viewModel = new o0(this).a(AddUserViewModel.class);
        k0.o(viewModel, "ViewModelProvider(this).\u2026serViewModel::class.java)");
        this.addUserViewModel = (AddUserViewModel) viewModel;
        this.navController = d.y.b.a(this, R.id.add_user_nav_host_fragment);
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getFinished().i(this, new a0<Boolean>() {
            @Override
            public final void a(Boolean finished) {
                k0.o(finished, "it");
                if (finished.booleanValue()) {
                    Intent intent = new Intent();
                    intent.putExtra("user", AddUserActivity.access$getAddUserViewModel$p(AddUserActivity.this).getState());
                    AddUserActivity.this.setResult(-1, intent);
                    AddUserActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        e.b.a.b.d(getApplicationContext()).c();
    }

    @Override
    public void onType(int type) {
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getState().setType(type);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            k0.S("navController");
        }
        navController2.s(R.id.action_userTypeFragment_to_userImageFragment);
    }

    @Override
    public void onImage(@d_2 String imagePath) {
        k0.p(imagePath, "imagePath");
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getState().setImage(imagePath);
        // Country and educational system are preset; the flow continues at stage and level.
        AddUserViewModel stageViewModel2 = this.addUserViewModel;
        if (stageViewModel2 == null) {
            k0.S("addUserViewModel");
        }
        User state = stageViewModel2.getState();
        Country country = new Country();
        country.setId(1);
        String string = getString(R.string.saudia);
        k0.o(string, "getString(R.string.saudia)");
        country.setName(string);
        String string2 = getString(R.string.saudia_manhag);
        k0.o(string2, "getString(R.string.saudia_manhag)");
        country.setManhagName(string2);
        country.setCode("sa");
        g2 unit = g2.a;
        state.setCountry(country);
        AddUserViewModel stageViewModel3 = this.addUserViewModel;
        if (stageViewModel3 == null) {
            k0.S("addUserViewModel");
        }
        User state2 = stageViewModel3.getState();
        CountrySystem countrySystem = new CountrySystem();
        countrySystem.setCountryId(1);
        countrySystem.setSystemId(1);
        String string3 = getString(R.string.educational_system_general);
        k0.o(string3, "getString(R.string.educational_system_general)");
        countrySystem.setName(string3);
        g2 unit2 = g2.a;
        state2.setSystem(countrySystem);
        NavController navController2 = this.navController;
        if (navController2 == null) {
            k0.S("navController");
        }
        navController2.s(R.id.userStageAndLevelFragment);
    }

    @Override
    public void onTerm(@d_2 CountryTerm term) {
        k0.p(term, "term");
        AddUserViewModel stageViewModel = this.addUserViewModel;
        if (stageViewModel == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel.getState().setTerm(term);
        AddUserViewModel stageViewModel2 = this.addUserViewModel;
        if (stageViewModel2 == null) {
            k0.S("addUserViewModel");
        }
        stageViewModel2.createState();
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
