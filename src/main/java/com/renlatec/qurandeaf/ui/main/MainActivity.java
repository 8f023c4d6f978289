package com.renlatec.qurandeaf.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.renlatec.qurandeaf.R;
import app.audio.AnalyticsTracker;
import app.listener.AddUserListener;
import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.user.User;
import com.renlatec.qurandeaf.ui.adduser.AddUserViewModel;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.Serializable;
import java.util.HashMap;

@Metadata(
   bv = {1, 0, 3},
   mv = {1, 1, 15},
   k = 1,
   d1 = {"\0h\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u000e\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u00012\u00020\u0002B\u0007\u00a2\u0006\u0004\b3\u0010\rJ\u0017\u0010\u0006\u001a\u00020\u00052\u0006\u0010\u0004\u001a\u00020\u0003H\u0016\u00a2\u0006\u0004\b\u0006\u0010\u0007J\u0019\u0010\n\u001a\u00020\u00052\b\u0010\t\u001a\u0004\u0018\u00010\bH\u0014\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\f\u001a\u00020\u0005H\u0014\u00a2\u0006\u0004\b\f\u0010\rJ\u0017\u0010\u0010\u001a\u00020\u00052\u0006\u0010\u000f\u001a\u00020\u000eH\u0016\u00a2\u0006\u0004\b\u0010\u0010\u0011J\u0017\u0010\u0014\u001a\u00020\u00052\u0006\u0010\u0013\u001a\u00020\u0012H\u0016\u00a2\u0006\u0004\b\u0014\u0010\u0015J\u0017\u0010\u0017\u001a\u00020\u00052\u0006\u0010\u0016\u001a\u00020\u0012H\u0016\u00a2\u0006\u0004\b\u0017\u0010\u0015J\u0017\u0010\u001a\u001a\u00020\u00052\u0006\u0010\u0019\u001a\u00020\u0018H\u0016\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u0017\u0010\u001d\u001a\u00020\u00052\u0006\u0010\u001c\u001a\u00020\bH\u0014\u00a2\u0006\u0004\b\u001d\u0010\u000bJ\u001f\u0010\"\u001a\u00020\u00052\u0006\u0010\u001f\u001a\u00020\u001e2\u0006\u0010!\u001a\u00020 H\u0016\u00a2\u0006\u0004\b\"\u0010#J\u0017\u0010&\u001a\u00020\u00052\u0006\u0010%\u001a\u00020$H\u0016\u00a2\u0006\u0004\b&\u0010'J\u0017\u0010)\u001a\u00020\u00052\u0006\u0010(\u001a\u00020\u0018H\u0016\u00a2\u0006\u0004\b)\u0010\u001bR\u0016\u0010+\u001a\u00020*8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b+\u0010,R\u0016\u0010.\u001a\u00020-8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b.\u0010/R\u0016\u00101\u001a\u0002008\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b1\u00102\u00a8\u00064"},
   d2 = {"Lcom/renlatec/qurandeaf/ui/main/MainActivity;", "Le/c/a/h/b;", "Ld/c/b/e;", "Lcom/renlatec/qurandeaf/model/entity/manhag/Country;", "country", "", "onCountry", "(Lcom/renlatec/qurandeaf/model/entity/manhag/Country;)V", "Landroid/os/Bundle;", "savedInstanceState", "onCreate", "(Landroid/os/Bundle;)V", "onDestroy", "()V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountrySystem;", "system", "onEducationalSystem", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountrySystem;)V", "", "imagePath", "onImage", "(Ljava/lang/String;)V", "name", "onName", "", "progress", "onProgress", "(I)V", "outState", "onSaveInstanceState", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStage;", "stage", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStageLevel;", "level", "onStageAndLevel", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStage;Lcom/renlatec/qurandeaf/model/entity/manhag/CountryStageLevel;)V", "Lcom/renlatec/qurandeaf/model/entity/manhag/CountryTerm;", "term", "onTerm", "(Lcom/renlatec/qurandeaf/model/entity/manhag/CountryTerm;)V", "type", "onType", "Lcom/renlatec/qurandeaf/ui/adduser/AddUserViewModel;", "addUserViewModel", "Lcom/renlatec/qurandeaf/ui/adduser/AddUserViewModel;", "Lcom/renlatec/qurandeaf/ui/main/MainViewModel;", "mainViewModel", "Lcom/renlatec/qurandeaf/ui/main/MainViewModel;", "Landroidx/navigation/NavController;", "navController", "Landroidx/navigation/NavController;", "<init>", "app_release"},
   pn = "",
   xi = 0,
   xs = ""
)
public final class MainActivity extends AppCompatActivity implements AddUserListener {
   public MainViewModel mainViewModel;
   public NavController navController;
   public AddUserViewModel addUserViewModel;
   public HashMap _$_findViewCache;

   // Static accessors used by the observers registered in onCreate
   public static final void setNavController(MainActivity activity, NavController navController) {
      activity.navController = navController;
   }

   public static final AddUserViewModel getAddUserViewModel$p(MainActivity $this) {
      AddUserViewModel viewModel = $this.addUserViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
      }

      return viewModel;
   }

   public static final MainViewModel getMainViewModel$p(MainActivity $this) {
      MainViewModel viewModel = $this.mainViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
      }

      return viewModel;
   }

   public static final NavController getNavController$p(MainActivity $this) {
      NavController controller = $this.navController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("navController");
      }

      return controller;
   }

   public static final void setAddUserViewModel$p(MainActivity $this, AddUserViewModel viewModel) {
      $this.addUserViewModel = viewModel;
   }

   public static final void setMainViewModel$p(MainActivity $this, MainViewModel viewModel) {
      $this.mainViewModel = viewModel;
   }

   @Override
   public void onName(@NotNull String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      MainViewModel mainModel = this.mainViewModel;
      if (mainModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
      }

      User user = (User)mainModel.getSelectedUser().getValue();
      if(user != null) {
         AddUserViewModel addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.setState(user);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.getState().setName(name);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.saveState();
         NavController controller = this.navController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
         }

         controller.popBackStack();
      }

   }

   @Override
   public void onCountry(@NotNull Country country) {
      Intrinsics.checkNotNullParameter(country, "country");
   }

   @Override
   public void onEducationalSystem(@NotNull CountrySystem system) {
      Intrinsics.checkNotNullParameter(system, "system");
      MainViewModel mainModel = this.mainViewModel;
      if (mainModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
      }

      User user = (User)mainModel.getSelectedUser().getValue();
      if(user != null) {
         AddUserViewModel addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.setState(user);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.getState().setSystem(system);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.restoreSelection();
         NavController controller = this.navController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
         }

         controller.popBackStack();
      }

   }

   @Override
   public void onStageAndLevel(@NotNull CountryStage stage, @NotNull CountryStageLevel level) {
      Intrinsics.checkNotNullParameter(stage, "stage");
      Intrinsics.checkNotNullParameter(level, "level");
      MainViewModel mainModel = this.mainViewModel;
      if (mainModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
      }

      User user = (User)mainModel.getSelectedUser().getValue();
      if(user != null) {
         AddUserViewModel addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.setState(user);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.getState().setStage(stage);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.getState().setLevel(level);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.saveState();
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         AnalyticsTracker tracker = addUserModel.getAnalyticsTracker();
         AddUserViewModel stateModel = this.addUserViewModel;
         if (stateModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         tracker.logLevelChanged(stateModel.getState());
         NavController controller = this.navController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
         }

         controller.popBackStack();
      }

   }

   @Override
   public void onImage(@NotNull String imagePath) {
      Intrinsics.checkNotNullParameter(imagePath, "imagePath");
      MainViewModel mainModel = this.mainViewModel;
      if (mainModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
      }

      User user = (User)mainModel.getSelectedUser().getValue();
      if(user != null) {
         AddUserViewModel addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.setState(user);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.getState().setImage(imagePath);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.saveImage();
         NavController controller = this.navController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
         }

         controller.popBackStack();
      }

   }

   @Override
   public void onTerm(@NotNull CountryTerm term) {
      Intrinsics.checkNotNullParameter(term, "term");
      MainViewModel mainModel = this.mainViewModel;
      if (mainModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
      }

      User user = (User)mainModel.getSelectedUser().getValue();
      if(user != null) {
         AddUserViewModel addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.setState(user);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.getState().setTerm(term);
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         addUserModel.saveState();
         addUserModel = this.addUserViewModel;
         if (addUserModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         AnalyticsTracker tracker = addUserModel.getAnalyticsTracker();
         AddUserViewModel stateModel = this.addUserViewModel;
         if (stateModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
         }

         tracker.logLevelChanged(stateModel.getState());
         NavController controller = this.navController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navController");
         }

         controller.popBackStack();
      }

   }

   @Override
   public void onType(int type) {
   }

   @Override
   public void onProgress(int progress) {
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      ViewModel viewModel = (new ViewModelProvider(this)).get(MainViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…ainViewModel::class.java)");
      this.mainViewModel = (MainViewModel)viewModel;
      viewModel = (new ViewModelProvider(this)).get(AddUserViewModel.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this).…serViewModel::class.java)");
      this.addUserViewModel = (AddUserViewModel)viewModel;
      Serializable savedUser = null;
      User restoredUser;
      if(savedInstanceState != null) {
         savedUser = savedInstanceState.getSerializable("user");
      }

      if(savedUser instanceof User) {
         restoredUser = (User)savedUser;
      } else {
         restoredUser = null;
      }

      if(restoredUser != null) {
         MainViewModel mainModel = this.mainViewModel;
         if (mainModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
         }

         mainModel.getSelectedUser().setValue(restoredUser);
      }

      this.navController = Navigation.findNavController(this, R.id.main_nav_host_fragment);
      AddUserViewModel addUserModel = this.addUserViewModel;
      if (addUserModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
      }

      addUserModel.getFinished().observe(this, new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean it) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if(it.booleanValue()) {
               MainActivity.this.getMainViewModel$p(MainActivity.this).getSelectedUser().setValue(MainActivity.this.getAddUserViewModel$p(MainActivity.this).getState());
               MainActivity.this.getAddUserViewModel$p(MainActivity.this).getFinished().setValue(Boolean.valueOf(false));
            }

         }
      });
      addUserModel = this.addUserViewModel;
      if (addUserModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("addUserViewModel");
      }

      addUserModel.getDeleted().observe(this, new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean it) {
            Intrinsics.checkNotNullExpressionValue(it, "it");
            if(it.booleanValue()) {
               MainActivity.getNavController$p(MainActivity.this).navigate(R.id.action_editUserFragment_to_usersFragment);
               MainActivity.this.getMainViewModel$p(MainActivity.this).getSelectedUser().setValue(new User());
               MainActivity.this.getMainViewModel$p(MainActivity.this).loadUsers();
               MainActivity.this.getAddUserViewModel$p(MainActivity.this).getDeleted().setValue(Boolean.valueOf(false));
            }

         }
      });
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Glide.get(this.getApplicationContext()).clearMemory();
   }

   @Override
   public void onSaveInstanceState(@NotNull Bundle outState) {
      Intrinsics.checkNotNullParameter(outState, "outState");
      super.onSaveInstanceState(outState);
      MainViewModel mainModel = this.mainViewModel;
      if (mainModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainViewModel");
      }

      User user = (User)mainModel.getSelectedUser().getValue();
      if(user != null) {
         outState.putSerializable("user", (Serializable)user);
      }

   }

   public void _$_clearFindViewByIdCache() {
      HashMap cache = this._$_findViewCache;
      if(cache != null) {
         cache.clear();
      }

   }

   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(id, view);
      }

      return view;
   }
}
