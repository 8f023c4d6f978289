/*
 * Robolectric tests of the sora screen's page for sora 113, ayahs 2 to 4. The tests check the
 * badges and title frames, the covers drawn over everything outside the range, tap selection, the
 * sign video's start time, and storing a bookmark and an achievement. openSora builds the intent
 * the curriculum list would send: the range, a bookmark (or -1 for none), an achievement and the
 * manhag entry. It then waits for the page's badges. Taps are computed from AYAH_113's page-unit
 * points multiplied by scale(), the factor that fits the page into the pager. After each tap, the
 * looper is run past the double-tap timeout.
 */
package com.renlatec.qurandeaf.ui.sora;

import static com.renlatec.qurandeaf.TestSupport.bindPlayerService;
import static com.renlatec.qurandeaf.TestSupport.freshApp;
import static com.renlatec.qurandeaf.TestSupport.insertUser;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static com.renlatec.qurandeaf.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.UserDatabase;
import com.renlatec.qurandeaf.player.MyPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.audio.AppUtilsKt;
import app.audio.LightColor;
import app.db.info.ManhagSora;
import app.db.sora.Sora;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.quran.pageview.QuranPageView;

/**
 * The sora screen as the curriculum list opens it: sora 113 of the sample data (page 604, which
 * it shares with soras 112 and 114), ayahs 2 to 4 of manhag 2.
 */
@RunWith(RobolectricTestRunner.class)
public class SoraActivityTest {
    private static final String VIDEO = "https://video.example/watch?v=s113";
    /** Centres of sora 113's ayah lines on page 604, in page units (Rects_enc.sql). */
    private static final int[][] AYAH_113 = {{860, 737}, {510, 737}, {570, 841}, {805, 945}, {395, 945}};

    private Application app;
    private User user;

    @Before
    public void setUp() {
        app = freshApp();
        // Every sound reports 100 ms, so sounds the screen plays end almost at once.
        soundsLast(100);
        // The screen binds to the player service while it is shown.
        bindPlayerService(Robolectric.buildService(MyPlayerService.class).create().get());
        user = insertUser("طالب", 1, 1, 2);
    }

    @Test
    public void thePageShowsItsImageBadgesAndCoversWhatIsOutsideTheRange() {
        // Sora and ayah of -1 mean the bookmark extra marks no ayah.
        SoraActivity activity = openSora(-1, -1);
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.soraPager)).getAdapter().getItemCount());
        QuranPageView page = page(activity);
        // The page image loads asynchronously; the checks below need it in place.
        waitFor(() -> ((ImageView) page.findViewById(R.id.quran_image)).getDrawable() != null);

        // Page 604: the title frames of soras 112, 113 and 114 and the badges of their 15 ayahs,
        // of which only sora 113's can be highlighted.
        ViewGroup badges = page.findViewById(R.id.ayaNumParentView);
        assertEquals(18, badges.getChildCount());
        for (int aya = 1; aya <= 5; aya++) {
            assertEquals(R.drawable.aya_num_unselected, badge(page, aya));
        }
        // Only sora 113's ayah badges carry ayaNum tags, and it has 5 ayahs.
        assertNull(badges.findViewWithTag("ayaNum6"));

        // Soras 112 and 114 are covered as one block each, and of sora 113 ayah 1 and ayah 5's
        // two lines, all in the page's background colour.
        ViewGroup covers = page.findViewById(R.id.ayaDisabledParentView);
        assertEquals(5, covers.getChildCount());
        for (int i = 0; i < covers.getChildCount(); i++) {
            // Each cover is a solid colour, resolved from WHITE the same way the screen resolves
            // the page background.
            assertEquals(AppUtilsKt.resolveBgColor(app, LightColor.WHITE.getValue()), ((ColorDrawable) covers.getChildAt(i).getBackground()).getColor());
        }
        float scale = scale(activity);
        // These two points, in page units, fall inside the blocks covering soras 112 and 114.
        assertTrue(covered(covers, 630 * scale, 321 * scale));
        assertTrue(covered(covers, 880 * scale, 1569 * scale));
        assertTrue(covered(covers, AYAH_113[0][0] * scale, AYAH_113[0][1] * scale));
        assertTrue(covered(covers, AYAH_113[4][0] * scale, AYAH_113[4][1] * scale));
        for (int aya = 2; aya <= 4; aya++) {
            assertFalse(covered(covers, AYAH_113[aya - 1][0] * scale, AYAH_113[aya - 1][1] * scale));
        }
        // This point lies outside every cover, like the centres of ayahs 2 to 4.
        assertFalse(covered(covers, 630 * scale, 633 * scale));

        // The covers are drawn over the badges and title frames: of the 18, only sora 113's title
        // frame and the badges of ayahs 2 to 4 show.
        ViewGroup layers = (ViewGroup) covers.getParent();
        // A later child is drawn over an earlier one, so the covers hide the badges beneath them.
        assertTrue(layers.indexOfChild(covers) > layers.indexOfChild(badges));
        int shown = 0;
        for (int i = 0; i < badges.getChildCount(); i++) {
            // A badge counts as hidden when its centre falls inside a cover.
            if (!centreCovered(covers, badges.getChildAt(i))) {
                shown++;
            }
        }
        // Of the 4 that show, 3 are the badges of ayahs 2 to 4, and the fourth is sora 113's title
        // frame.
        assertEquals(4, shown);
        for (int aya = 2; aya <= 4; aya++) {
            assertFalse(centreCovered(covers, badges.findViewWithTag("ayaNum" + aya)));
        }
    }

    @Test
    public void tappingAyahsInsideTheRangeGrowsShrinksAndClearsTheSelection() {
        SoraActivity activity = openSora(-1, -1);

        tap(activity, 3);
        assertBadges(activity, R.drawable.aya_num_unselected, R.drawable.aya_num_selected, R.drawable.aya_num_unselected);
        tap(activity, 4);
        assertBadges(activity, R.drawable.aya_num_unselected, R.drawable.aya_num_selected, R.drawable.aya_num_selected);
        // An ayah inside the selection other than its first ends it just before that ayah.
        tap(activity, 4);
        assertBadges(activity, R.drawable.aya_num_unselected, R.drawable.aya_num_selected, R.drawable.aya_num_unselected);
        // An ayah just before the selection extends it backwards: ayah 3 alone becomes 2 to 3.
        tap(activity, 2);
        assertBadges(activity, R.drawable.aya_num_selected, R.drawable.aya_num_selected, R.drawable.aya_num_unselected);
        // The selection's first ayah clears it.
        tap(activity, 2);
        assertBadges(activity, R.drawable.aya_num_unselected, R.drawable.aya_num_unselected, R.drawable.aya_num_unselected);
        // Ayahs outside the sora's range do not react.
        tap(activity, 5);
        tap(activity, 1);
        assertEquals(R.drawable.aya_num_unselected, badge(page(activity), 5));
        assertEquals(R.drawable.aya_num_unselected, badge(page(activity), 1));
        assertBadges(activity, R.drawable.aya_num_unselected, R.drawable.aya_num_unselected, R.drawable.aya_num_unselected);
    }

    @Test
    public void theVideoOpensAtTheFirstSelectedAyah() {
        SoraActivity activity = openSora(-1, -1);

        // Nothing selected: the range's first ayah, 2, whose sign starts at 5 s.
        signLanguage(activity);
        assertEquals(VIDEO + "&t=5s", openedUrl(activity));

        // Tapping 4 and then 3 gives the selection 3 to 4, whose first ayah is 3.
        tap(activity, 4);
        tap(activity, 3);
        signLanguage(activity);
        assertEquals(VIDEO + "&t=10s", openedUrl(activity));
    }

    @Test
    public void theBookmarkIsStoredAndShownWhenTheSoraIsOpenedAgain() {
        SoraActivity activity = openSora(-1, -1);
        tap(activity, 3);
        activity.findViewById(R.id.bookmarkButton).performClick();

        waitFor(() -> bookmark() != null);
        // The stored bookmark holds the selected ayah, 3, together with the screen's range, 2 to
        // 4.
        assertEquals(new Bookmark(user.getId(), 2, 1, 113, 3, 2, 4), bookmark());
        // Ayah 3 is still selected, so its badge shows both the bookmarked and the selected state.
        assertEquals(R.drawable.aya_num_bookmarked_selected, badge(page(activity), 3));

        // The curriculum list hands the stored bookmark to the screen it opens.
        Bookmark stored = bookmark();
        SoraActivity again = openSora(stored.getSoraNum(), stored.getAyaNum());
        // Reopened, ayah 3 is bookmarked but not selected.
        assertBadges(again, R.drawable.aya_num_unselected, R.drawable.aya_num_bookmarked, R.drawable.aya_num_unselected);
    }

    @Test
    public void theAchievementIsStoredLoggedAndRemoved() {
        Achievement achievement = new Achievement(user.getId(), 2, 1, 113, 2, 4);
        SoraActivity activity = openSora(-1, -1);
        // The intent always carries this achievement, yet the first screen shows not finished. The
        // second screen, opened with the same extra, shows finished, so the image follows what is
        // stored.
        assertEquals(R.drawable.notfinished, achievementImage(activity));
        activity.findViewById(R.id.achievementButton).performClick();

        waitFor(() -> achievements().contains(achievement) && FirebaseAnalytics.getInstance(app).getLoggedEvents().size() == 1);
        FirebaseAnalytics.Event event = FirebaseAnalytics.getInstance(app).getLoggedEvents().get(0);
        assertEquals("achievement", event.getName());
        assertEquals("الفلق", event.getParams().getString("sora_name"));
        assertEquals(R.drawable.finished, achievementImage(activity));

        // Opened again, the screen shows the sora achieved, and a tap takes the mark away.
        SoraActivity again = openSora(-1, -1);
        // The stored state is read asynchronously, so the test waits for the image to change.
        waitFor(() -> achievementImage(again) == R.drawable.finished);
        again.findViewById(R.id.achievementButton).performClick();
        waitFor(() -> achievements().isEmpty());
        assertEquals(R.drawable.notfinished, achievementImage(again));
    }

    private SoraActivity openSora(int bookmarkedSora, int bookmarkedAya) {
        Sora sora = new Sora();
        sora.setSoraNum(113);
        sora.setSoraName("الفلق");
        sora.setAyatCount(5);
        sora.setType(1);
        Intent intent = new Intent(app, SoraActivity.class);
        intent.putExtra(SoraActivity.Companion.getSoraKey(), sora);
        intent.putExtra(SoraActivity.Companion.getAyaFromKey(), 2);
        intent.putExtra(SoraActivity.Companion.getAyaToKey(), 4);
        // The bookmark carries the screen's range of 2 to 4 together with the requested sora and
        // ayah.
        intent.putExtra(SoraActivity.Companion.getBookmarkKey(), new Bookmark(user.getId(), 2, 1, bookmarkedSora, bookmarkedAya, 2, 4));
        intent.putExtra(SoraActivity.Companion.getAchievementKey(), new Achievement(user.getId(), 2, 1, 113, 2, 4));
        intent.putExtra(SoraActivity.Companion.getUserKey(), user);
        intent.putExtra(SoraActivity.Companion.getManhagKey(), new ManhagSora(2, 113, 1, 2, 4, 1, VIDEO));
        SoraActivity activity = Robolectric.buildActivity(SoraActivity.class, intent).setup().get();
        // The wait is for ayah 2's badge, the first in the range, which is added only after the
        // page is laid out.
        waitFor(() -> page(activity) != null && ((ViewGroup) page(activity).findViewById(R.id.ayaNumParentView)).findViewWithTag("ayaNum2") != null);
        return activity;
    }

    private static QuranPageView page(SoraActivity activity) {
        RecyclerView list = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.soraPager)).getChildAt(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? null : (QuranPageView) holder.itemView;
    }

    /** The page fits the pager: page units times this are view pixels. */
    private static float scale(SoraActivity activity) {
        View pager = activity.findViewById(R.id.soraPager);
        // The page is 1263 by 1930 units, and the smaller ratio makes it fit. For a 320 by 470
        // pager: min(0.2534, 0.2435) = 0.2435.
        return Math.min(pager.getWidth() / 1263f, pager.getHeight() / 1930f);
    }

    private static boolean covered(ViewGroup covers, float x, float y) {
        for (int i = 0; i < covers.getChildCount(); i++) {
            View cover = covers.getChildAt(i);
            // Uses the layout parameters' width and height, the sizes the covers are given, and
            // includes the edges.
            if (x >= cover.getX() && x <= cover.getX() + cover.getLayoutParams().width && y >= cover.getY() && y <= cover.getY() + cover.getLayoutParams().height) {
                return true;
            }
        }
        return false;
    }

    private static boolean centreCovered(ViewGroup covers, View view) {
        // Tests only the centre point of the view.
        return covered(covers, view.getX() + view.getLayoutParams().width / 2f, view.getY() + view.getLayoutParams().height / 2f);
    }

    /** A single tap on the page image over one of sora 113's ayahs. */
    private static void tap(SoraActivity activity, int aya) {
        float scale = scale(activity);
        float x = AYAH_113[aya - 1][0] * scale;
        float y = AYAH_113[aya - 1][1] * scale;
        View image = page(activity).findViewById(R.id.quran_image);
        long time = SystemClock.uptimeMillis();
        // Down and up at the same point 10 ms apart form one tap, with no movement in between.
        image.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Running the looper past the double-tap timeout lets the tap be handled as a confirmed
        // single tap. It also keeps the next tap from being taken as the second half of a double
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
    }

    private static int badge(QuranPageView page, int aya) {
        View badge = ((ViewGroup) page.findViewById(R.id.ayaNumParentView)).findViewWithTag("ayaNum" + aya);
        // Returns the resource id the badge drawable was made from, for comparison with R.drawable
        // values.
        return shadowOf(((ImageView) badge.findViewById(R.id.aya_num_imageview)).getDrawable()).getCreatedFromResId();
    }

    /** The badges of ayahs 2, 3 and 4. */
    private static void assertBadges(SoraActivity activity, int aya2, int aya3, int aya4) {
        QuranPageView page = page(activity);
        assertEquals(aya2, badge(page, 2));
        assertEquals(aya3, badge(page, 3));
        assertEquals(aya4, badge(page, 4));
    }

    private static void signLanguage(SoraActivity activity) {
        ViewGroup types = activity.findViewById(R.id.playerTypeView).findViewById(R.id.parent_view);
        types.getChildAt(0).findViewById(R.id.repeatImage).performClick();
    }

    private static String openedUrl(SoraActivity activity) {
        Intent[] opened = new Intent[1];
        // The one-element array lets the lambda keep the intent it took off the queue.
        waitFor(() -> (opened[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        return opened[0].getDataString();
    }

    private static int achievementImage(SoraActivity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.achievementButton)).getDrawable()).getCreatedFromResId();
    }

    private Bookmark bookmark() {
        // Returns null until a bookmark for this user and these two numbers is stored, which is
        // what the test's wait relies on.
        return UserDatabase.Companion.getDatabase(app).bookMarkDao().getBookmark(user.getId(), 2, 1);
    }

    private List<Achievement> achievements() {
        return UserDatabase.Companion.getDatabase(app).achievementDao().queryAchievements(user.getId(), 2, 1);
    }
}
