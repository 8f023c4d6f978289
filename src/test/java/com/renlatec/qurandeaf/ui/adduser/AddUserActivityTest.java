package com.renlatec.qurandeaf.ui.adduser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.lifecycle.ViewModelProvider;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.db.user.User;
import app.db.user.UserType;

@RunWith(RobolectricTestRunner.class)
public class AddUserActivityTest {
    private Application app;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        app = RuntimeEnvironment.getApplication();
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();
        // The view-model factory is a process singleton holding the application of the first
        // test; each test has its own application (and files directory).
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    @After
    public void closeDatabase() {
        if (UserDatabase.getInstance() != null) {
            UserDatabase.getInstance().close();
            UserDatabase.setInstance(null);
        }
    }

    @Test
    public void theWizardStoresTheNewUserWithItsPictureAndReturnsIt() throws IOException {
        AddUserActivity activity = Robolectric.buildActivity(AddUserActivity.class).setup().get();
        assertStep(activity, R.id.userNameFragment, R.id.progress_1);

        ((EditText) activity.findViewById(R.id.userNameEditText)).setText(" سارة ");
        activity.findViewById(R.id.userNameNextButton).performClick();
        idle();
        assertStep(activity, R.id.userTypeFragment, R.id.progress_2);

        activity.findViewById(R.id.studentFemaleView).performClick();
        idle();
        assertStep(activity, R.id.userImageFragment, R.id.progress_3);

        // The system's picker hands back a picture.
        activity.findViewById(R.id.pickImageButton).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        File source = new File(app.getFilesDir(), "gallery.png");
        Files.write(source.toPath(), new byte[] {7, 8, 9});
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(source)));
        idle();
        assertStep(activity, R.id.userStageAndLevelFragment, R.id.progress_6);

        // Stage 1 opens its levels grid; its second level is picked.
        RecyclerView stages = waitForList(activity, R.id.stagesRecyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder stage1 = stages.findViewHolderForAdapterPosition(0);
        stage1.itemView.findViewById(R.id.StageText).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        RecyclerView levels = stage1.itemView.findViewById(R.id.levelsRecyclerView);
        levels.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertStep(activity, R.id.userTermFragment, R.id.progress_7);

        RecyclerView terms = waitForList(activity, R.id.choicesRecyclerView);
        terms.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        User result = (User) shadowOf(activity).getResultIntent().getSerializableExtra("user");
        User stored = null;
        for (User user : UserDatabase.Companion.getDatabase(app).getUserDao().getAllUsers()) {
            if (user.getId() == result.getId()) {
                stored = user;
            }
        }
        assertEquals("سارة", stored.getName());
        assertEquals(UserType.STUDENT_FEMALE.getValue(), stored.getType());
        assertEquals(1, stored.getCountry().getId());
        assertEquals("sa", stored.getCountry().getCode());
        assertEquals(1, stored.getSystem().getSystemId());
        assertEquals(1, stored.getStage().getStageId());
        assertEquals(2, stored.getLevel().getLevelId());
        assertEquals(2, stored.getTerm().getTermId());
        assertEquals(result.getImage(), stored.getImage());
        assertTrue(stored.getImage().startsWith(new File(app.getFilesDir(), "users_img/" + stored.getId() + "_").getPath()));
        assertArrayEquals(new byte[] {7, 8, 9}, Files.readAllBytes(new File(stored.getImage()).toPath()));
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

        assertEquals(activity.getString(R.string.enter_user_name), String.valueOf(name.getError()));
        assertStep(activity, R.id.userNameFragment, R.id.progress_1);
        assertEquals("", activity.addUserViewModel.getState().getName());
        assertFalse(activity.isFinishing());
    }

    private static void assertStep(AddUserActivity activity, int destination, int progress) {
        assertEquals(destination, activity.navController.getCurrentDestination().getId());
        assertEquals(progress, ((RadioGroup) activity.findViewById(R.id.progressRadioGroup)).getCheckedRadioButtonId());
    }

    private boolean logged(String event) {
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
            if (e.getName().equals(event)) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView waitForList(Activity activity, int id) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null;
        });
        return activity.findViewById(id);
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
