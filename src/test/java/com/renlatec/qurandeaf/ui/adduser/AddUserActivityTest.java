/*
 * Walks AddUserActivity's wizard step by step under Robolectric: name, user type, picture, stage
 * and level, then term. After the term the activity finishes and returns the stored user. Each
 * step is checked by the navigation destination and by the checked progress radio button. The
 * picture request is answered with a file written to the app's files directory, and the list steps
 * are awaited through TestSupport because their io work runs on real threads. A second test shows
 * that a name of only spaces keeps the wizard on its first step.
 */
package com.renlatec.qurandeaf.ui.adduser;

import static com.renlatec.qurandeaf.TestSupport.closeUserDatabase;
import static com.renlatec.qurandeaf.TestSupport.freshApp;
import static com.renlatec.qurandeaf.TestSupport.idle;
import static com.renlatec.qurandeaf.TestSupport.logged;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static com.renlatec.qurandeaf.TestSupport.storedUser;
import static com.renlatec.qurandeaf.TestSupport.waitFor;
import static com.renlatec.qurandeaf.TestSupport.waitForList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlatec.qurandeaf.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import app.db.user.User;
import app.db.user.UserType;

@RunWith(RobolectricTestRunner.class)
public class AddUserActivityTest {
    private Application app;

    @Before
    public void setUp() {
        // freshApp clears the view-model factory and the logged events held from an earlier test;
        // soundsLast gives every sound a 100 ms length.
        app = freshApp();
        soundsLast(100);
    }

    @After
    public void closeDatabase() {
        // Closes the user database the wizard opened, so the next test starts with its own.
        closeUserDatabase();
    }

    @Test
    public void theWizardStoresTheNewUserWithItsPictureAndReturnsIt() throws IOException {
        AddUserActivity activity = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        assertStep(activity, R.id.userNameFragment, R.id.progress_1);

        ((EditText) activity.findViewById(R.id.userNameEditText)).setText(" سارة ");
        activity.findViewById(R.id.userNameNextButton).performClick();
        idle();
        assertStep(activity, R.id.userTypeFragment, R.id.progress_2);

        // Choosing a type moves straight to the picture step, with no next button.
        activity.findViewById(R.id.studentFemaleView).performClick();
        idle();
        assertStep(activity, R.id.userImageFragment, R.id.progress_3);

        // The system's picker hands back a picture.
        activity.findViewById(R.id.pickImageButton).performClick();
        // The picker is only recorded, not run; its action and type are checked before a result is
        // delivered.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        File source = new File(app.getFilesDir(), "gallery.png");
        // Three known bytes let the wizard's copy be compared byte for byte.
        Files.write(source.toPath(), new byte[] {7, 8, 9});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        idle();
        // After the picture the bar checks progress_6, not progress_4.
        assertStep(activity, R.id.userStageAndLevelFragment, R.id.progress_6);

        // Stage 1 opens its levels grid; its second level is picked.
        RecyclerView stages = waitForList(activity, R.id.stagesRecyclerView, 1);
        // 100 ms of looper time lets pending posted work run before the row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder stage1 = stages.findViewHolderForAdapterPosition(0);
        // Clicking the stage's text opens the levels grid nested in the same row; 400 ms lets it
        // appear.
        stage1.itemView.findViewById(R.id.StageText).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView levels = stage1.itemView.findViewById(R.id.levelsRecyclerView);
        // Position 1 is the second level, which is stored as level id 2.
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertStep(activity, R.id.userTermFragment, R.id.progress_7);

        RecyclerView terms = waitForList(activity, R.id.choicesRecyclerView, 1);
        // Position 1 becomes term id 2; picking a term ends the wizard, so the test waits until
        // the activity is finishing.
        terms.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The returned user comes from the "user" extra, and its id is used to read back the
        // stored row.
        User result = (User) shadowOf(activity).getResultIntent().getSerializableExtra("user");
        User stored = storedUser(result.getId());
        assertEquals("سارة", stored.getName());
        assertEquals(UserType.STUDENT_FEMALE.getValue(), stored.getType());
        assertEquals(1, stored.getCountry().getId());
        assertEquals("sa", stored.getCountry().getCode());
        assertEquals(1, stored.getSystem().getSystemId());
        assertEquals(1, stored.getStage().getStageId());
        assertEquals(2, stored.getLevel().getLevelId());
        assertEquals(2, stored.getTerm().getTermId());
        assertEquals(result.getImage(), stored.getImage());
        // The picture is copied under users_img in the files directory, with a name that starts
        // with the user's id and an underscore.
        assertTrue(stored.getImage().startsWith(new File(app.getFilesDir(), "users_img/" + stored.getId() + "_").getPath()));
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(new File(stored.getImage()).toPath()));
        // Events are matched by name only; freshApp cleared those from earlier tests.
        assertTrue(logged("user_country"));
        assertTrue(logged("user_type_السعودية"));

        assertTrue(logged("level_السعودية_general"));
    }

    @Test
    public void aNameOfOnlySpacesShowsTheErrorAndStaysOnTheStep() {
        AddUserActivity activity = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.userNameEditText);
        name.setText("   ");
        activity.findViewById(R.id.userNameNextButton).performClick();
        idle();

        // The field's error is the enter_user_name string.
        assertEquals(activity.getString(R.string.enter_user_name), String.valueOf(name.getError()));
        assertStep(activity, R.id.userNameFragment, R.id.progress_1);
        // A name of only spaces is never written to the view model's state, which stays empty.
        assertEquals("", activity.addUserViewModel.getState().getName());
        assertFalse(activity.isFinishing());
    }

    /**
     * Both the NavController destination and the checked progress button must match.
     */
    private static void assertStep(AddUserActivity activity, int destination, int progress) {
        assertEquals(destination, activity.navController.getCurrentDestination().getId());
        assertEquals(progress, ((RadioGroup) activity.findViewById(R.id.progressRadioGroup)).getCheckedRadioButtonId());
    }
}
