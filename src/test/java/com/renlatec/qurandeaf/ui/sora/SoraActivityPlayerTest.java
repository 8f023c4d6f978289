/*
 * Robolectric tests of audio playback from the sora screen: playing and highlighting the range,
 * pause, resume and stop from the screen and from the notification, repeat count, the sign-video
 * slot compared with the sound slot, offline playback, and the intro chosen for ranges that start
 * at ayah 1. setUp creates MyPlayerService under a ServiceController and binds it for the app.
 * Time moves forward only in pump, which advances the main looper clock. Both pump and waitFor
 * first hand any service-start intents the app issued to that same controller. openSora records
 * every screen in screens, so tearDown can destroy all of them before the service. Timings follow
 * from soundsLast(1000) and 4 s clips: a 1 s intro, then one ayah every 4 s.
 */
package com.renlatec.qurandeaf.ui.sora;

import static com.renlatec.qurandeaf.TestSupport.bindPlayerService;
import static com.renlatec.qurandeaf.TestSupport.freshApp;
import static com.renlatec.qurandeaf.TestSupport.idle;
import static com.renlatec.qurandeaf.TestSupport.insertUser;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.TestSupport;
import com.renlatec.qurandeaf.model.db.UserDatabase;
import com.renlatec.qurandeaf.player.MyPlayerService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.audio.AppUtilsKt;
import app.db.info.ManhagSora;
import app.db.sora.Sora;
import app.db.user.User;
import app.db.user.UserReader;
import app.player.MediaInfo;
import app.player.PlayerStatus;
import app.player.SoundClip;
import app.quran.pageview.SoraViewModel;

/**
 * The player on the sora screen: sora 113 ayahs 2 to 4 (page 604, clips 4-8, 8-12 and 12-16 s of
 * 113.mp3) with reader 1, saved for the user. The host's part is done here: the service runs under
 * a ServiceController, bound for the screen, and gets what the app starts for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SoraActivityPlayerTest {
    /**
     * Passed in the ManhagSora extra; the sign slot opens a URL that begins with it.
     */
    private static final String VIDEO = "https://video.example/watch?v=s113";

    private Application app;
    private User user;
    private String streamUrl;
    private ServiceController<MyPlayerService> service;
    /**
     * Screens are kept in the order they were opened; a test that closes one early removes it from
     * the list first, so it is not destroyed twice.
     */
    private final List<ActivityController<SoraActivity>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        app = freshApp();
        // intro and button sounds last 1 s, a sora's audio 30 s
        soundsLast(1000);
        // Points at reader 1's file for sora 113, the reader stored for the user below.
        streamUrl = app.getString(R.string.readers_base_url) + "1/113.mp3";
        // The shadow media player needs registered info to prepare a source; 30000 ms is enough to
        // cover clips ending at 16 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(streamUrl), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // The last argument is 2, matching the first number in the ManhagSora extra built in
        // openSora.
        user = insertUser("طالب", 1, 1, 2);
        UserDatabase.Companion.getDatabase(app).getUserDao().insertUserReader(new UserReader(user.getId(), 1));
        // The service is only created, not started; started-service intents reach it later through
        // deliverStartedServices.
        service = Robolectric.buildService(MyPlayerService.class).create();
        bindPlayerService(service.get());
    }

    @After
    public void tearDown() {
        // Screens are torn down first, then the service they are bound to.
        for (ActivityController<SoraActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        service.destroy();
    }

    @Test
    public void soundPlaysTheRangeAndTheHighlightFollowsTheClips() {
        SoraActivity activity = openSora(2);
        List<Integer> ayahs = playedAyahs(activity);
        // Slot 1 is the sound player.
        clickPlayerType(activity, 1);
        waitFor(() -> service.get().getMediaInfo() != null);
        MediaInfo info = service.get().getMediaInfo();
        assertEquals(streamUrl, info.getPath());
        assertEquals(Arrays.asList(2, 3, 4), clipNumbers(info));
        // The range starts at ayah 2, so this intro is used; compare the last test, where starting
        // at ayah 1 gives the basmala intro.
        assertEquals(R.raw.est3aza_sound, (int) info.getIntroSound());
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.sora) + " الفلق", shadowOf(notification).getContentTitle());
        assertEquals(SoraActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // At 500 ms the 1 s intro is still playing. At 1200 ms ayah 2's clip has begun, and each
        // later 4000 ms step moves one clip on.
        pump(500);
        assertTrue("the intro plays first", ayahs.isEmpty());
        pump(700);
        assertEquals(Arrays.asList(2), ayahs);
        float ayah2Top = highlightTop(activity);
        pump(4000);
        float ayah3Top = highlightTop(activity);
        pump(4000);
        float ayah4Top = highlightTop(activity);
        assertEquals(Arrays.asList(2, 3, 4), ayahs);
        // The highlight is measured at three points in time. Its top must grow, because ayahs 2, 3
        // and 4 sit on successively lower lines of the page.
        assertTrue(ayah2Top >= 0 && ayah2Top < ayah3Top && ayah3Top < ayah4Top);
        // Total time is 13.2 s, past the 1 s intro plus three 4 s clips (13 s), so playback has
        // completed and no ayah was added.
        pump(4000);
        assertEquals(Arrays.asList(2, 3, 4), ayahs);
        assertEquals(PlayerStatus.getStatusCompleted(), viewModel(activity).getPlayerStatusLiveData().getValue().getStatus());
        // The first logged event is the play event, named with reader 1's name.
        FirebaseAnalytics.Event played = FirebaseAnalytics.getInstance(app).getLoggedEvents().get(0);
        assertEquals("aya_played", played.getName());
        assertEquals("القارئ الأول", played.params.getString("reader_name"));
    }

    @Test
    public void pauseResumeAndStopFromTheScreenAndTheNotification() throws Exception {
        SoraActivity activity = openSora(2);
        SoraViewModel viewModel = viewModel(activity);
        List<Integer> ayahs = playedAyahs(activity);
        View controls = activity.findViewById(R.id.playerControls);
        TextView pause = activity.findViewById(R.id.pauseButton);
        assertEquals(View.GONE, controls.getVisibility());
        clickPlayerType(activity, 1);
        waitFor(() -> service.get().getMediaInfo() != null);
        // After 1.2 s ayah 2 is playing, and the controls only appear once playback has started.
        pump(1200);
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(app.getString(R.string.pause_play), pause.getText().toString());

        pause.performClick();
        // While paused, 8 s go by without any clip advancing; the list stays at ayah 2.
        pump(8000);
        assertEquals(PlayerStatus.getStatusPaused(), viewModel.getPlayerStatusLiveData().getValue().getStatus());
        assertEquals(app.getString(R.string.resume_play), pause.getText().toString());
        assertEquals(Arrays.asList(2), ayahs);
        pause.performClick();
        // After resuming, 4 s is exactly one clip, so ayah 3 is highlighted.
        pump(4000);
        assertEquals(Arrays.asList(2, 3), ayahs);

        activity.findViewById(R.id.stopButton).performClick();
        pump(8000);
        assertEquals(PlayerStatus.getStatusStopped(), viewModel.getPlayerStatusLiveData().getValue().getStatus());
        assertEquals(View.GONE, controls.getVisibility());
        // After a stop, the highlight reports -1; playedAyahs ignores that value.
        assertEquals(-1, viewModel.getPlayerHighlightStatusLiveData().getValue().readAyaNum());
        assertEquals(0, ((ViewGroup) page(activity).findViewById(R.id.ayaRectParentView)).getChildCount());
        assertEquals(Arrays.asList(2, 3), ayahs);

        clickPlayerType(activity, 1);
        waitFor(() -> service.get().getPlayerStatus().getStatus() == PlayerStatus.getStatusPlaying());
        pump(1200);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The first notification action stops playback. Ayah 2 from the restart comes before it,
        // which is why the list ends with 2, 3, 2.
        notification.actions[0].actionIntent.send();
        pump(8000);
        assertEquals(PlayerStatus.getStatusStopped(), viewModel.getPlayerStatusLiveData().getValue().getStatus());
        assertTrue(shadowOf(service.get()).isForegroundStopped());
        assertEquals(Arrays.asList(2, 3, 2), ayahs);
    }

    @Test
    public void repeatTwicePlaysTheRangeTwiceAndANewScreenShowsThePlayersCount() {
        SoraActivity activity = openSora(2);
        List<Integer> ayahs = playedAyahs(activity);
        LinearLayout choices = activity.findViewById(R.id.repeatSelectorView).findViewById(R.id.parent_view);
        // Child 2 of the repeat selector is the choice that sets a loop count of 2.
        choices.getChildAt(2).findViewById(R.id.repeatImage).performClick();
        clickPlayerType(activity, 1);
        waitFor(() -> service.get().getMediaInfo() != null);
        assertEquals(2, service.get().getMediaInfo().getLoopCount());
        // 26 s in total: a 1 s intro, two passes of three 4 s clips, and 1 s spare.
        pump(1000 + 2 * 12000 + 1000);
        assertEquals(Arrays.asList(2, 3, 4, 2, 3, 4), ayahs);
        assertEquals(PlayerStatus.getStatusCompleted(), service.get().getPlayerStatus().getStatus());

        // The first screen is closed before the same sora is opened again, so the second screen
        // reads the saved repeat choice and does not share state with the first.
        screens.remove(0).pause().stop().destroy();
        SoraActivity again = openSora(2);
        TextView selected = again.findViewById(R.id.repeatSelectorView).findViewById(R.id.selectedRepeat).findViewById(R.id.repeatText);
        assertEquals(AppUtilsKt.toArabicNumber(2), selected.getText().toString());
        // What the selector shows is what plays.
        clickPlayerType(again, 1);
        waitFor(() -> service.get().getPlayerStatus().getStatus() == PlayerStatus.getStatusPlaying());
        assertEquals(2, service.get().getMediaInfo().getLoopCount());
    }

    @Test
    public void signOpensTheSignVideoAndSoundPlaysTheReader() {
        SoraActivity activity = openSora(2);
        // Slot 0 opens the sign video instead of playing audio.
        clickPlayerType(activity, 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertTrue(video.getDataString().startsWith(VIDEO));
        // A second later the service still has no media, so the sign slot started no playback.
        pump(1000);
        assertNull(service.get().getMediaInfo());

        clickPlayerType(activity, 1);
        waitFor(() -> service.get().getMediaInfo() != null);
        assertEquals(PlayerStatus.getStatusPlaying(), service.get().getPlayerStatus().getStatus());
        // Choosing sound afterwards launches no activity of its own.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineTheDownloadedFilePlaysAndAMissingOneShowsTheToast() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With no active network, the streamed file cannot be used.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SoraActivity activity = openSora(2);
        clickPlayerType(activity, 1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.no_internet_message), ShadowToast.getTextOfLatestToast());
        pump(1000);
        assertNull(service.get().getMediaInfo());

        // An empty file at the path the app looks in for downloads; the shadow player gets its
        // length from the info registered below, not from the file.
        File audio = new File(app.getFilesDir(), "readers/1/113.mp3");
        audio.getParentFile().mkdirs();
        assertTrue(audio.createNewFile());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        clickPlayerType(activity, 1);
        waitFor(() -> service.get().getMediaInfo() != null);
        assertEquals(audio.getAbsolutePath(), service.get().getMediaInfo().getPath());
        pump(1200);
        // At 1.2 s the intro is over and clip 2, the first of the range, is playing.
        assertEquals(2, service.get().getCurrentSoundClip().getClipNumber());
    }

    @Test
    public void aRangeFromTheFirstAyahStartsWithTheBasmalaIntro() {
        SoraActivity activity = openSora(1);
        clickPlayerType(activity, 1);
        waitFor(() -> service.get().getMediaInfo() != null);
        assertEquals(R.raw.est3aza_basmla_sound, (int) service.get().getMediaInfo().getIntroSound());
        // With ayahFrom 1, the first clip is ayah 1 itself.
        assertEquals(1, service.get().getMediaInfo().getClipList().get(0).getClipNumber());
    }

    private SoraActivity openSora(int ayaFrom) {
        Sora sora = new Sora();
        sora.setSoraNum(113);
        sora.setSoraName("الفلق");
        sora.setAyatCount(5);
        sora.setType(1);
        Intent intent = new Intent(app, SoraActivity.class);
        intent.putExtra(SoraActivity.Companion.getSoraKey(), sora);
        intent.putExtra(SoraActivity.Companion.getAyaFromKey(), ayaFrom);
        intent.putExtra(SoraActivity.Companion.getAyaToKey(), 4);
        intent.putExtra(SoraActivity.Companion.getUserKey(), user);
        // The range in the curriculum entry matches the intent's ayaFrom and ayah 4, so the screen
        // sees one consistent range.
        intent.putExtra(SoraActivity.Companion.getManhagKey(), new ManhagSora(2, 113, 1, ayaFrom, 4, 1, VIDEO));
        ActivityController<SoraActivity> controller = Robolectric.buildActivity(SoraActivity.class, intent).setup();
        screens.add(controller);
        SoraActivity activity = controller.get();
        // The wait covers three things: the page is bound, the first ayah's badge exists, and the
        // view model has a reading item. Only then can the player slots act on the range.
        waitFor(() -> page(activity) != null && page(activity).findViewWithTag("ayaNum" + ayaFrom) != null
                && viewModel(activity).getCurrentReadingItem() != null);
        return activity;
    }

    private static SoraViewModel viewModel(SoraActivity activity) {
        // A provider on the activity returns the same activity-scoped view model that the screen
        // uses.
        return new ViewModelProvider(activity).get(SoraViewModel.class);
    }

    /** The ayahs the page highlight moves to, in order. */
    private static List<Integer> playedAyahs(SoraActivity activity) {
        List<Integer> ayahs = new ArrayList<>();
        // The activity is the lifecycle owner, so updates arrive while it is active. Values of 0
        // or less, such as the -1 sent on stop, are skipped.
        viewModel(activity).getPlayerHighlightStatusLiveData().observe(activity, status -> {
            if (status.readAyaNum() > 0) {
                ayahs.add(status.readAyaNum());
            }
        });
        return ayahs;
    }

    private static void clickPlayerType(SoraActivity activity, int slot) {
        LinearLayout slots = activity.findViewById(R.id.playerTypeView).findViewById(R.id.parent_view);
        // The player-type view reuses the repeat-selector item layout, so each slot's clickable
        // view is its repeatImage.
        slots.getChildAt(slot).findViewById(R.id.repeatImage).performClick();
    }

    private static List<Integer> clipNumbers(MediaInfo info) {
        List<Integer> numbers = new ArrayList<>();
        for (SoundClip clip : info.getClipList()) {
            numbers.add(clip.getClipNumber());
        }
        return numbers;
    }

    private static View page(SoraActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.soraPager);
        // ViewPager2's first child is its internal RecyclerView, and the one page is at position
        // 0. Null means that page is not bound yet.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /** The top of the drawn player highlight on the page, or -1 when nothing is highlighted. */
    private static float highlightTop(SoraActivity activity) {
        ViewGroup rects = page(activity).findViewById(R.id.ayaRectParentView);
        float top = -1;
        for (int i = 0; i < rects.getChildCount(); i++) {
            float y = rects.getChildAt(i).getY();
            // The smallest Y among the highlight rectangles: rectangles at 120 and 80 give 80.
            top = top < 0 ? y : Math.min(top, y);
        }
        return top;
    }

    /** Hands the services the app started to the running service, as the system does. */
    private void deliverStartedServices() {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Each queued start is delivered with flags 0 and start id 1. The loop drains the
            // queue, including starts made while delivering.
            service.withIntent(intent).startCommand(0, 1);
        }
    }

    /** Lets the player run for the given time. */
    private void pump(long millis) {
        // Delivery runs both before and after the clock moves, so a start issued while idling is
        // handled within the same step.
        deliverStartedServices();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        deliverStartedServices();
        idle();
    }

    /** Runs the main looper (without moving the clock) until the condition holds; io work runs on real threads. */
    private void waitFor(BooleanSupplier condition) {
        // The clock does not advance here, so all timing depends only on pump calls.
        TestSupport.waitFor(() -> {
            deliverStartedServices();
            idle();
            return condition.getAsBoolean();
        });
    }
}
