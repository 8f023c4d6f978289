package com.renlatec.qurandeaf.ui.main;

import static com.renlatec.qurandeaf.TestSupport.closeUserDatabase;
import static com.renlatec.qurandeaf.TestSupport.freshApp;
import static com.renlatec.qurandeaf.TestSupport.idle;
import static com.renlatec.qurandeaf.TestSupport.insertUser;
import static com.renlatec.qurandeaf.TestSupport.logged;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static com.renlatec.qurandeaf.TestSupport.storedUser;
import static com.renlatec.qurandeaf.TestSupport.waitFor;
import static com.renlatec.qurandeaf.TestSupport.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.UserDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import app.achievements.UserAdapter;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.db.user.UserReader;
import app.download.dialog.AskDialog;

/**
 * Each test stores users first, opens MainActivity and reaches the edit screen through the users
 * list.
 */
@RunWith(RobolectricTestRunner.class)
public class EditUserFragmentTest {
    private Application app;
    private UserDatabase db;

    @Before
    public void setUp() {
        // Closed before freshApp and getDatabase, so db is a new instance on this test's files.
        closeUserDatabase();
        app = freshApp();
        soundsLast(100);
        db = UserDatabase.Companion.getDatabase(app);
    }

    @After
    public void closeDatabase() {
        closeUserDatabase();
    }

    @Test
    public void aNewNameAndANewStageAndLevelAreSavedAndShown() {
        User user = insertUser("علي", 1, 1, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openEditScreen(activity, user);

        activity.findViewById(R.id.editUserNameTextView).performClick();
        idle();
        assertEquals(R.id.userNameFragment, activity.navController.getCurrentDestination().getId());
        EditText nameField = activity.findViewById(R.id.userNameEditText);
        // The field is prefilled with the stored name.
        assertEquals("علي", nameField.getText().toString());
        nameField.setText(" عمر ");
        activity.findViewById(R.id.userNameNextButton).performClick();
        // Saving is asynchronous. The wait ends once the row holds the trimmed name.
        waitFor(() -> "عمر".equals(storedUser(user.getId()).getName()));
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());
        assertEquals("عمر", text(activity, R.id.editUserNameTextView));

        // Stage 2 opens its levels; its second level is picked.
        activity.findViewById(R.id.editUserStageAndLevelTextView).performClick();
        // Position 0 is enough here; the second stage is scrolled into view below.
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
        // Level ids run on across stages: the second level of stage 2 has id 4 in the sample rows.
        waitFor(() -> storedUser(user.getId()).getLevel().getLevelId() == 4);
        User saved = storedUser(user.getId());
        assertEquals(2, saved.getStage().getStageId());
        // The stage label here comes from the curriculum rows, not from the name insertUser built.
        assertEquals("المتوسط", saved.getStage().getNameWithLevel());
        assertEquals("عمر", saved.getName());
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(saved.getStageLabel(), text(activity, R.id.editUserStageAndLevelTextView));
        assertTrue(logged("change_level_السعودية_general"));

        // The users list shows the edited user.
        activity.onBackPressed();
        // The adapter has one entry more than the stored users, at position 0. The only stored
        // user, now edited, is at 1.
        RecyclerView users = waitForList(activity, R.id.usersRecyclerView, 1);
        User listed = ((UserAdapter) users.getAdapter()).getUsers().get(1);
        assertEquals("عمر", listed.getName());
        assertEquals(saved.getStageLabel(), listed.getStageLabel());
    }

    @Test
    public void aPicturePickedThenSkippedOnTheEditScreenLeavesNoFile() throws IOException {
        User user = insertUser("علي", 1, 1, 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openEditScreen(activity, user);

        activity.findViewById(R.id.editUserImageView).performClick();
        idle();
        activity.findViewById(R.id.pickImageButton).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File source = new File(app.getFilesDir(), "gallery.png");
        Files.write(source.toPath(), new byte[] {7, 8, 9});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        // The copy is stored off the main thread; a non-empty path shows it is done.
        waitFor(() -> storedUser(user.getId()).getImage().length() > 0);
        File picture = new File(storedUser(user.getId()).getImage());
        assertTrue(picture.exists());
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());

        // Tapped again and skipped: the row's path is emptied and the stored file deleted.
        activity.findViewById(R.id.editUserImageView).performClick();
        idle();
        activity.findViewById(R.id.skipImageButton).performClick();
        waitFor(() -> storedUser(user.getId()).getImage().isEmpty());
        // The earlier file, not just the row's path, must be gone.
        assertFalse(picture.exists());
    }

    @Test
    public void deletingAsksFirstThenRemovesTheUserItsRowsAndPicture() throws IOException {
        // Stored first, so it is the one left at position 1 after the deletion.
        User other = insertUser("سارة", 1, 1, 1);
        User user = insertUser("علي", 1, 1, 1);
        // Named as the app names its pictures: the user id, an underscore, then a suffix.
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
        // The dialog just shown by the delete button.
        AskDialog ask = (AskDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.noTextView).performClick();
        idle();
        assertFalse(ask.isShowing());
        assertNotNull(storedUser(user.getId()));
        assertTrue(picture.exists());
        assertFalse(logged("delete_user"));
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());

        activity.findViewById(R.id.deleteUserButton).performClick();
        AskDialog confirm = (AskDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.yesTextView).performClick();
        // Deletion runs off the main thread. It is done once navigation is back on the users list.
        waitFor(() -> activity.navController.getCurrentDestination().getId() == R.id.usersFragment);
        assertFalse(confirm.isShowing());
        assertNull(storedUser(user.getId()));
        assertFalse(picture.exists());
        assertNull(db.bookMarkDao().getBookmark(user.getId(), 1, 1));
        assertTrue(db.achievementDao().queryAchievements(user.getId(), 1, 1).isEmpty());
        assertNull(db.getUserDao().getUserReader(user.getId()));
        assertTrue(logged("delete_user"));
        // The selection is reset to a user with id 0, not to null.
        assertEquals(0, activity.mainViewModel.getSelectedUser().getValue().getId());
        RecyclerView users = waitForList(activity, R.id.usersRecyclerView, 0);
        // Two entries: the remaining user plus the entry at position 0.
        waitFor(() -> users.getAdapter().getItemCount() == 2);
        assertEquals(other.getId(), ((UserAdapter) users.getAdapter()).getUsers().get(1).getId());
    }

    // The user's tile selects it (and opens its curriculum); back on the list, "edit" opens it.
    private void openEditScreen(MainActivity activity, User user) {
        RecyclerView users = waitForList(activity, R.id.usersRecyclerView, 0);
        // All stored users plus the extra entry must be listed before the scan, so the scan can
        // reach the user.
        waitFor(() -> users.getAdapter().getItemCount() == db.getUserDao().getAllUsers().size() + 1);
        int position = 1;
        // Starts at 1 because position 0 holds no stored user. A user not in the list runs past
        // the end and throws.
        while (((UserAdapter) users.getAdapter()).getUsers().get(position).getId() != user.getId()) {
            position++;
        }
        users.scrollToPosition(position);
        int tile = position;
        waitFor(() -> users.findViewHolderForAdapterPosition(tile) != null);
        // Tapping the tile selects the user and opens its curriculum. Going back returns to the
        // list, where the edit button now applies to that user.
        users.findViewHolderForAdapterPosition(tile).itemView.performClick();
        idle();
        activity.onBackPressed();
        idle();
        activity.findViewById(R.id.editUserButton).performClick();
        idle();
        assertEquals(R.id.editUserFragment, activity.navController.getCurrentDestination().getId());
        assertEquals(user.getName(), text(activity, R.id.editUserNameTextView));
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
