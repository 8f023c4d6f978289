package com.renlatec.qurandeaf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlatec.qurandeaf.model.db.UserDatabase;
import com.renlatec.qurandeaf.player.MyPlayerService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import app.db.info.Country;
import app.db.info.CountryStage;
import app.db.info.CountryStageLevel;
import app.db.info.CountrySystem;
import app.db.info.CountryTerm;
import app.db.user.User;
import app.db.user.UserType;

/** What the Robolectric tests of the app share. */
public final class TestSupport {
    /**
     * Only static helpers, never instantiated.
     */
    private TestSupport() {
    }

    /**
     * This test's application, with what process-wide singletons kept of an earlier test cleared:
     * the view-model factory (AndroidViewModelFactory keeps the first Application it is given, and
     * each test has its own, with its own files) and the logged events.
     */
    public static Application freshApp() {
        // Must run before the test builds its first activity. Otherwise view models are created
        // against the earlier test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        Application app = RuntimeEnvironment.getApplication();
        FirebaseAnalytics.getInstance(app).clearLoggedEvents();
        return app;
    }

    /** Every sound lasts this long; Robolectric's MediaPlayer needs a length for each source. */
    public static void soundsLast(int millis) {
        // The 0 is the preparation delay, so every source prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Binding to MyPlayerService (as the sora screen and PlayerClient do) gets this service. */
    public static void bindPlayerService(MyPlayerService service) {
        Application app = RuntimeEnvironment.getApplication();
        // Any binding to this component gets this instance's binder, so the client drives the
        // service object the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyPlayerService.class), service.onBind(new Intent()));
    }

    /** A user.db left open by an earlier test would hold its rows. */
    public static void closeUserDatabase() {
        // Closed and then cleared, so the next lookup does not hand out this closed instance.
        if (UserDatabase.getInstance() != null) {
            UserDatabase.getInstance().close();
            UserDatabase.setInstance(null);
        }
    }

    /** Stores a student of country 1, general system, in the given stage, level and term, as the wizard stores one. */
    public static User insertUser(String name, int stageId, int levelId, int termId) {
        // Country 1 and system 1 are fixed. Each stage, level and term name is built from its id,
        // and the level number equals the level id.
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
        term.setTermId(termId);
        term.setName("الفصل " + termId);
        user.setTerm(term);
        // The DAO returns the generated row id as a long; the cast assumes it fits in an int.
        user.setId((int) userDatabase().getUserDao().insertUser(user));
        return user;
    }

    /** The stored row of the user with this id, or null. */
    public static User storedUser(int id) {
        // Scans every row. Returns null when the id was never stored or has been deleted.
        for (User user : userDatabase().getUserDao().getAllUsers()) {
            if (user.getId() == id) {
                return user;
            }
        }
        return null;
    }

    private static UserDatabase userDatabase() {
        return UserDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication());
    }

    /**
     * Matches the exact event name among events logged since freshApp last cleared them.
     * Parameters are not checked.
     */
    public static boolean logged(String event) {
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            if (e.getName().equals(event)) {
                return true;
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds; io work runs on real threads. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall-clock time, not looper time, because io work runs on real threads
        // and needs real time to finish.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check delivers results that io threads posted to the main thread
            // before the condition is read.
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                // fail throws an AssertionError, which ends the loop.
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the list with this id shows the row at this position. */
    public static RecyclerView waitForList(Activity activity, int id, int position) {
        waitFor(() -> {
            RecyclerView list = activity.findViewById(id);
            return list != null && list.getAdapter() != null && list.findViewHolderForAdapterPosition(position) != null;
        });
        // Looked up again after the wait; the lambda's result is only a boolean.
        return activity.findViewById(id);
    }
}
