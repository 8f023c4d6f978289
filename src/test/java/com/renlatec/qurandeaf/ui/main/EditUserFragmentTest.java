package com.renlatec.qurandeaf.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.UserDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.achievements.UserAdapter;
import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.db.user.UserReader;
import app.db.user.UserType;
import app.download.dialog.AskDialog;

@RunWith(RobolectricTestRunner.class)
public class EditUserFragmentTest {
    private Application app;
    private UserDatabase db;

    @Before
    public void setUp() {
        // A database left open by an earlier test class would hold its rows.
        closeDatabase();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = RuntimeEnvironment.getApplication();
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();
        // Opened here, in this test's data folder: the view models may be handed an earlier test's
        // Application by the process-wide AndroidViewModelFactory.
        db = UserDatabase.Companion.getDatabase(app);
    }

    @After
    public void closeDatabase() {
        if (UserDatabase.getInstance() != null) {
            UserDatabase.getInstance().close();
            UserDatabase.setInstance(null);
        }
    }

    @Test
    public void aNewNameAndANewStageAndLevelAreSavedAndShown() {
        User user = insertUser("علي");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openEditScreen(activity, user);

        activity.findViewById(R.id.editUserNameTextView).performClick();
        idle();
        assertEquals(R.id.userNameFragment, activity.navController.getCurrentDestination().getId());
        EditText nameField = activity.findViewById(R.id.userNameEditText);
        assertEquals("علي", nameField.getText().toString());
        nameField.setText(" عمر ");
        activity.findViewById(R.id.userNameNextButton).performClick();
        waitFor(() -> "عمر".equals(row(user.getId()).getName()));
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());
        assertEquals("عمر", text(activity, R.id.editUserNameTextView));

        // Stage 2 opens its levels; its second level is picked.
        activity.findViewById(R.id.editUserStageAndLevelTextView).performClick();
        RecyclerView stages = waitForList(activity, R.id.stagesRecyclerView, 0);
        stages.scrollToPosition(1);
        waitFor(() -> stages.findViewHolderForAdapterPosition(1) != null);
        // The grids of the other stages close once laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        stages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.StageText).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView levels = stages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.levelsRecyclerView);
        waitFor(() -> levels.findViewHolderForAdapterPosition(1) != null);
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        waitFor(() -> row(user.getId()).getLevel().getLevelId() == 4);
        User saved = row(user.getId());
        assertEquals(2, saved.getStage().getStageId());
        assertEquals("المتوسط", saved.getStage().getNameWithLevel());
        assertEquals("عمر", saved.getName());
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(saved.getStageLabel(), text(activity, R.id.editUserStageAndLevelTextView));
        assertTrue(logged("change_level_السعودية_general"));

        // The users list shows the edited user.
        activity.onBackPressed();
        RecyclerView users = waitForList(activity, R.id.usersRecyclerView, 1);
        User listed = ((UserAdapter) users.getAdapter()).getUsers().get(1);
        assertEquals("عمر", listed.getName());
        assertEquals(saved.getStageLabel(), listed.getStageLabel());
    }

    @Test
    public void deletingAsksFirstThenRemovesTheUserItsRowsAndPicture() throws IOException {
        User other = insertUser("سارة");
        User user = insertUser("علي");
        File picture = new File(app.getFilesDir(), "users_img/" + user.getId() + "_1");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[] {1, 2, 3});
        }
        user.setImage(picture.getAbsolutePath());
        db.getUserDao().updateUser(user);
        db.bookMarkDao().insert(new Bookmark(user.getId(), 1, 1, 114, 2, 1, 3));
        db.achievementDao().insertAchievement(new Achievement(user.getId(), 1, 1, 114, 1, 3));
        db.getUserDao().insertUserReader(new UserReader(user.getId(), 1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openEditScreen(activity, user);

        // Declining changes nothing.
        activity.findViewById(R.id.deleteUserButton).performClick();
        AskDialog ask = (AskDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.noTextView).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertNotNull(row(user.getId()));
        assertTrue(picture.exists());
        assertFalse(logged("delete_user"));
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());

        activity.findViewById(R.id.deleteUserButton).performClick();
        AskDialog confirm = (AskDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesTextView).performClick();
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.usersFragment);
        assertFalse(confirm.isShowing());
        assertNull(row(user.getId()));
        assertFalse(picture.exists());
        assertNull(db.bookMarkDao().getBookmark(user.getId(), 1, 1));
        assertTrue(db.achievementDao().queryAchievements(user.getId(), 1, 1).isEmpty());
        assertNull(db.getUserDao().getUserById(user.getId()));
        assertTrue(logged("delete_user"));
        assertEquals(0, activity.mainViewModel.getSelectedUser().getValue().getId());
        RecyclerView users = waitForList(activity, R.id.usersRecyclerView, 0);
        waitFor(() -> users.getAdapter().getItemCount() == 2);
        assertEquals(other.getId(), ((UserAdapter) users.getAdapter()).getUsers().get(1).getId());
    }

    // The user's tile selects it (and opens its curriculum); back on the list, "edit" opens it.
    private void openEditScreen(MainActivity activity, User user) {
        RecyclerView users = waitForList(activity, R.id.usersRecyclerView, 0);
        waitFor(() -> users.getAdapter().getItemCount() == db.getUserDao().getAllUsers().size() + 1);
        int position = 1;
        while (((UserAdapter) users.getAdapter()).getUsers().get(position).getId() != user.getId()) {
            position++;
        }
        users.scrollToPosition(position);
        int tile = position;
        waitFor(() -> users.findViewHolderForAdapterPosition(tile) != null);
        users.findViewHolderForAdapterPosition(tile).itemView.performClick();
        idle();
        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.editUserButton).performClick();
        idle();
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(user.getName(), text(activity, R.id.editUserNameTextView));
    }

    private User row(int id) {
        for (User user : db.getUserDao().getAllUsers()) {
            if (user.getId() == id) {
                return user;
            }
        }
        return null;
    }

    private boolean logged(String event) {
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
            if (e.getName().equals(event)) {
                return true;
            }
        }
        return false;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView waitForList(MainActivity activity, int id, int position) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        return activity.findViewById(id);
    }

    // A student of country 1, general system, stage 1 level 1, term 1, as the wizard stores one.
    private User insertUser(String name) {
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
        stage.setStageId(1);
        stage.setName("المرحلة الابتدائية");
        stage.setNameWithLevel("الابتدائي");
        user.setStage(stage);
        CountryStageLevel level = new CountryStageLevel();
        level.setCountryId(1);
        level.setStageId(1);
        level.setLevelId(1);
        level.setLevelNum(1);
        level.setSystemId(1);
        level.setName("الصف الأول");
        user.setLevel(level);
        CountryTerm term = new CountryTerm();
        term.setCountryId(1);
        term.setTermId(1);
        term.setName("الفصل الدراسي الأول");
        user.setTerm(term);
        user.setId((int) db.getUserDao().insertUser(user));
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
