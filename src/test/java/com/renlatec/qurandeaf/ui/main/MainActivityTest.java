package com.renlatec.qurandeaf.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.UserDatabase;
import com.renlatec.qurandeaf.ui.adduser.AddUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.achievements.UserAdapter;
import app.achievements.UserViewHolder;
import app.audio.GuideTapTargetFactory;
import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.user.User;
import app.db.user.UserType;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // A database left open by an earlier test class would hold its rows.
        closeDatabase();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = RuntimeEnvironment.getApplication();
        // Opened here, in this test's data folder: the view models may be handed an earlier test's
        // Application by the process-wide AndroidViewModelFactory.
        UserDatabase.Companion.getDatabase(app);
    }

    @After
    public void closeDatabase() {
        if (UserDatabase.getInstance() != null) {
            UserDatabase.getInstance().close();
            UserDatabase.setInstance(null);
        }
    }

    @Test
    public void theSavedUserIsSelectedAgainWhenTheActivityIsCreatedAgain() {
        User user = insertUser("علي", 1, 1);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().mainViewModel.getSelectedUser().setValue(user);
        Bundle saved = new Bundle();
        first.saveInstanceState(saved).pause().stop().destroy();

        // The state goes through a parcel, as when the process is gone.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        restored.setClassLoader(MainActivity.class.getClassLoader());
        parcel.recycle();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(restored).get();
        User selected = again.mainViewModel.getSelectedUser().getValue();
        assertNotNull(selected);
        assertEquals(user.getId(), selected.getId());
        assertEquals("علي", selected.getName());
        assertEquals(R.id.usersFragment, again.navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, again.findViewById(R.id.editUserButton).getVisibility());
    }

    @Test
    public void usersAreListedAfterTheAddTileAndAPickedUserIsSelected() {
        User ali = insertUser("علي", 1, 1);
        User sara = insertUser("سارة", 2, 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = usersList(activity, 3);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.editUserButton).getVisibility());

        UserAdapter adapter = (UserAdapter) list.getAdapter();
        assertEquals(ali.getId(), adapter.getUsers().get(1).getId());
        assertEquals(sara.getId(), adapter.getUsers().get(2).getId());
        UserViewHolder aliTile = (UserViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("علي", aliTile.getNameTextView().getText().toString());
        assertEquals(ali.getStageLabel(), aliTile.getStageAndLevelTextView().getText().toString());

        // The picked user's tile selects it and opens its curriculum.
        aliTile.itemView.performClick();
        idle();
        assertEquals(ali.getId(), activity.mainViewModel.getSelectedUser().getValue().getId());
        assertEquals(R.id.manhagFragment, activity.navController.getCurrentDestination().getId());

        activity.onBackPressed();
        list = usersList(activity, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editUserButton).getVisibility());

        // The "add" tile starts the wizard; the user it returns is listed and selected.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddUserActivity.class.getName(), started.intent.getComponent().getClassName());
        User omar = insertUser("عمر", 1, 2);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("user", omar));
        RecyclerView reloaded = usersList(activity, 4);
        assertEquals(omar.getId(), ((UserAdapter) reloaded.getAdapter()).getUsers().get(3).getId());
        assertEquals(omar.getId(), activity.mainViewModel.getSelectedUser().getValue().getId());
    }

    @Test
    public void theUsersGuidePointsAtTheAddTileUntilItIsDismissed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        usersList(activity, 1);
        TapTargetView guide = guideOf(activity);
        assertNotNull(guide);
        GuideTapTargetFactory factory = new GuideTapTargetFactory(activity);
        assertFalse(factory.isGuideShown(factory.getUsersGuideLineKey()));

        guide.dismiss(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(factory.isGuideShown(factory.getUsersGuideLineKey()));

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        usersList(later, 1);
        assertNull(guideOf(later));
    }

    private RecyclerView usersList(MainActivity activity, int tiles) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.usersRecyclerView);
            return list != null && list.getAdapter().getItemCount() == tiles && list.getChildCount() > 0;
        });
        return activity.findViewById(R.id.usersRecyclerView);
    }

    private static TapTargetView guideOf(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private User insertUser(String name, int stageId, int levelId) {
        User user = new User();
        user.setName(name);
        user.setType(UserType.STUDENT_MALE.getValue());
        Country country = new Country();
        country.setId(1);
        country.setName("السعودية");
        country.setManhagName("المنهج السعودي");
        country.setCode("sa");
        user.setCountry(country);
        CountrySystem system = new CountrySystem();
        system.setCountryId(1);
        system.setSystemId(1);
        system.setName("عام");
        user.setSystem(system);
        CountryStage stage = new CountryStage();
        stage.setCountryId(1);
        stage.setStageId(stageId);
        stage.setName("المرحلة " + stageId);
        stage.setNameWithLevel("المرحلة " + stageId);
        user.setStage(stage);
        CountryStageLevel level = new CountryStageLevel();
        level.setCountryId(1);
        level.setStageId(stageId);
        level.setLevelId(levelId);
        level.setLevelNum(levelId);
        level.setSystemId(1);
        level.setName("الصف " + levelId);
        user.setLevel(level);
        CountryTerm term = new CountryTerm();
        term.setCountryId(1);
        term.setTermId(1);
        term.setName("الفصل الدراسي الأول");
        user.setTerm(term);
        user.setId((int) UserDatabase.Companion.getDatabase(app).getUserDao().insertUser(user));
        return user;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
