/*
 * Tests MainActivity's users screen. It covers restoring the selected user after recreation,
 * listing stored users after an add tile, and selecting a picked user. It also covers adding a
 * user through the wizard's result and the first-run guide on the add tile. Before each test the
 * user database is closed and the process-wide view-model factory and logged events are cleared,
 * so users from one test are absent from the next. Users are stored with TestSupport.insertUser
 * before the activity is built, and usersList waits for the expected tile count, which includes
 * the add tile.
 */
package com.renlatec.qurandeaf.ui.main;

import static com.renlatec.qurandeaf.TestSupport.closeUserDatabase;
import static com.renlatec.qurandeaf.TestSupport.freshApp;
import static com.renlatec.qurandeaf.TestSupport.idle;
import static com.renlatec.qurandeaf.TestSupport.insertUser;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static com.renlatec.qurandeaf.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.ui.adduser.AddUserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import app.achievements.UserAdapter;
import app.achievements.UserViewHolder;
import app.audio.GuideTapTargetFactory;
import app.db.user.User;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        // Closed here as well as after each test, so a database left open before this class is not
        // reused.
        closeUserDatabase();
        freshApp();
        soundsLast(100);
    }

    @After
    public void closeDatabase() {
        closeUserDatabase();
    }

    @Test
    public void theSavedUserIsSelectedAgainWhenTheActivityIsCreatedAgain() {
        User user = insertUser("علي", 1, 1, 1);
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Sets the selection through the view model's live data, so the saved state holds this
        // user.
        first.get().mainViewModel.getSelectedUser().setValue(user);
        Bundle saved = new Bundle();
        // saveInstanceState fills the bundle before the first activity is torn down.
        first.saveInstanceState(saved).pause().stop().destroy();

        // The state goes through a parcel, as when the process is gone.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise createFromParcel would read from where writing ended.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // The class loader lets the restored bundle unparcel the app's own classes when the
        // activity reads them.
        restored.setClassLoader(MainActivity.class.getClassLoader());
        parcel.recycle();

        // The new activity, built from the restored bundle, must select the same user by id and
        // name, stay on the users list and show the edit button.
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
        User ali = insertUser("علي", 1, 1, 1);
        User sara = insertUser("سارة", 2, 3, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Three tiles are expected: the add tile plus the two users.
        RecyclerView list = usersList(activity, 3);
        // The edit button stays invisible while no user is selected.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.editUserButton).getVisibility());

        UserAdapter adapter = (UserAdapter) list.getAdapter();
        // Position 0 is the add tile, so the users follow from index 1 in insertion order.
        assertEquals(ali.getId(), adapter.getUsers().get(1).getId());
        assertEquals(sara.getId(), adapter.getUsers().get(2).getId());
        UserViewHolder aliTile = (UserViewHolder) list.findViewHolderForAdapterPosition(1);
        assertEquals("علي", aliTile.getNameTextView().getText().toString());
        // The second text shows the label from User.getStageLabel.
        assertEquals(ali.getStageLabel(), aliTile.getStageAndLevelTextView().getText().toString());

        // The picked user's tile selects it and opens its curriculum.
        aliTile.itemView.performClick();
        idle();
        assertEquals(ali.getId(), activity.mainViewModel.getSelectedUser().getValue().getId());
        assertEquals(R.id.manhagFragment, activity.navController.getCurrentDestination().getId());

        // Back returns from the curriculum to the users list; the user is still selected, so the
        // edit button is now visible.
        activity.onBackPressed();
        list = usersList(activity, 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.editUserButton).getVisibility());

        // The "add" tile starts the wizard; the user it returns is listed and selected.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The wizard is only recorded as started; a user is then stored directly and returned in
        // the "user" extra, as the wizard returns one.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddUserActivity.class.getName(), started.intent.getComponent().getClassName());
        User omar = insertUser("عمر", 1, 2, 1);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("user", omar));
        // The reload shows four tiles, with the returned user last and selected.
        RecyclerView reloaded = usersList(activity, 4);
        assertEquals(omar.getId(), ((UserAdapter) reloaded.getAdapter()).getUsers().get(3).getId());
        assertEquals(omar.getId(), activity.mainViewModel.getSelectedUser().getValue().getId());
    }

    @Test
    public void theUsersGuidePointsAtTheAddTileUntilItIsDismissed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // One tile means only the add tile, since no users are stored.
        usersList(activity, 1);
        TapTargetView guide = guideOf(activity);
        assertNotNull(guide);
        GuideTapTargetFactory factory = new GuideTapTargetFactory(activity);
        // Before dismissal the guide's key is not yet marked as shown.
        assertFalse(factory.isGuideShown(factory.getUsersGuideLineKey()));

        guide.dismiss(true);
        // Two seconds of looper time let the dismissal's posted work run before the flag is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(factory.isGuideShown(factory.getUsersGuideLineKey()));

        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        usersList(later, 1);
        // A later activity reads the same stored flag and adds no guide.
        assertNull(guideOf(later));
    }

    /**
     * Waits until the adapter has exactly this many tiles and at least one row is laid out; a
     * count that never matches fails after waitFor's ten-second limit.
     */
    private RecyclerView usersList(MainActivity activity, int tiles) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.usersRecyclerView);
            return list != null && list.getAdapter().getItemCount() == tiles && list.getChildCount() > 0;
        });
        return activity.findViewById(R.id.usersRecyclerView);
    }

    /**
     * Looks only among the decor view's direct children, returning null when none is a
     * TapTargetView.
     */
    private static TapTargetView guideOf(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
