/*
 * Robolectric tests that go from the users list into one user's curriculum and check its rows, row
 * colours, the extras handed to the sora screen, the achievements screen, and how curriculum
 * entries are split into pages. Before each test, setUp resets the database singletons, builds a
 * fresh app, and stores a user with one achievement and one bookmark. Most tests enter through
 * openCurriculum, which builds MainActivity, taps the user's tile and waits until the rows are
 * coloured. closeDatabases runs both first thing in setUp and after each test, so no database
 * instance outlives the app it was opened for.
 */
package com.renlatec.qurandeaf.ui.main;

import static com.renlatec.qurandeaf.TestSupport.closeUserDatabase;
import static com.renlatec.qurandeaf.TestSupport.freshApp;
import static com.renlatec.qurandeaf.TestSupport.idle;
import static com.renlatec.qurandeaf.TestSupport.insertUser;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static com.renlatec.qurandeaf.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.ManhagDatabase;
import com.renlatec.qurandeaf.model.db.QuranDatabase;
import com.renlatec.qurandeaf.model.db.UserDatabase;
import com.renlatec.qurandeaf.ui.sora.SoraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.audio.AppUtilsKt;
import app.db.info.CountryTerm;
import app.db.info.ManhagSora;
import app.db.info.SoraItem;
import app.db.sora.Sora;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.model.VerseRepository;

/**
 * The curriculum of a student of country 1, system 1, stage 1, level 1, term 1 (manhag 1: sora 114
 * ayahs 1-3 and 4-6, then sora 113), who achieved sora 113 and bookmarked ayah 5 of 114 (4-6).
 */
@RunWith(RobolectricTestRunner.class)
public class ManhagFragmentTest {
    private Application app;
    private User user;
    /**
     * Set only by openCurriculum, so it stays null in tests that never open the screen.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Closes whatever an earlier test left open before freshApp replaces the application.
        closeDatabases();
        app = freshApp();
        // Every sound reports 100 ms, so sounds played by the screens end almost at once.
        soundsLast(100);
        user = insertUser("طالب", 1, 1, 1);
        UserDatabase db = UserDatabase.Companion.getDatabase(app);
        // Sora 113, ayahs 1 to 5, which is its whole length (the row shows 5 ayahs). This is what
        // makes row 2 orange.
        db.achievementDao().insertAchievement(new Achievement(user.getId(), 1, 1, 113, 1, 5));
        // Ayah 5 of sora 114, saved with the range 4 to 6, so only the row for that range turns
        // red.
        db.bookMarkDao().insert(new Bookmark(user.getId(), 1, 1, 114, 5, 4, 6));
        // The users screen's own guide is already seen, so a guide on screen is the curriculum's.
        app.getSharedPreferences(AppUtilsKt.getPrefsName(), 0).edit().putBoolean("users_guide_line_key", true).commit();
    }

    @After
    public void closeDatabases() {
        closeUserDatabase();
        // Each singleton is closed and nulled, so the next getDatabase call opens it again against
        // the new application.
        if (QuranDatabase.sInstance != null) {
            QuranDatabase.sInstance.close();
            QuranDatabase.sInstance = null;
        }
        if (ManhagDatabase.sInstance != null) {
            ManhagDatabase.sInstance.close();
            ManhagDatabase.sInstance = null;
        }
    }

    @Test
    public void thePickedUsersSorasAreListedAndColouredByAchievementAndBookmark() {
        RecyclerView rows = openCurriculum();
        // Three rows: sora 114's two ranges (1-3 and 4-6), then sora 113 as a whole.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("سورة الناس", text(rows, 0, R.id.textView));
        assertEquals("(" + AppUtilsKt.toArabicNumber(1) + " - " + AppUtilsKt.toArabicNumber(3) + ")", text(rows, 0, R.id.soraRange));
        assertEquals("(" + AppUtilsKt.toArabicNumber(4) + " - " + AppUtilsKt.toArabicNumber(6) + ")", text(rows, 1, R.id.soraRange));
        assertEquals("سورة الفلق", text(rows, 2, R.id.textView));
        // A row that covers a whole sora shows no range text.
        assertEquals("", text(rows, 2, R.id.soraRange));
        assertEquals(AppUtilsKt.toArabicNumber(5), text(rows, 2, R.id.soraAyaCountTextview));
        assertEquals(app.getString(R.string.maka), text(rows, 2, R.id.soraTypeTextView));

        // The bookmark's sora on another range stays green; its own range is red; achieved is orange.
        assertEquals(R.drawable.sora_item_green_bg, background(rows, 0));
        assertEquals(R.drawable.sora_item_red_bg, background(rows, 1));
        assertEquals(R.drawable.sora_item_orange_bg, background(rows, 2));

        // The first visit shows the curriculum guide.
        assertNotNull(findTapTarget(activity.getWindow().getDecorView()));
    }

    @Test
    public void tappingASoraOpensItWithItsRangeAndTheSavedBookmark() {
        RecyclerView rows = openCurriculum();
        // Row 2 is sora 113, the achieved one.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();

        // getNextStartedActivity takes the intent off the queue, so a second call would not see it
        // again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoraActivity.class.getName(), intent.getComponent().getClassName());
        Bundle extras = intent.getExtras();
        assertEquals(113, ((Sora) extras.getSerializable(SoraActivity.Companion.getSoraKey())).getSoraNum());
        // The range comes from the tapped row, which spans all 5 ayahs.
        assertEquals(1, extras.getInt(SoraActivity.Companion.getAyaFromKey()));
        assertEquals(5, extras.getInt(SoraActivity.Companion.getAyaToKey()));
        // The saved reading position goes along, with the tapped row's range.
        assertEquals(new Bookmark(user.getId(), 1, 1, 114, 5, 1, 5), extras.getSerializable(SoraActivity.Companion.getBookmarkKey()));
        // The achievement passed along is the one stored in setUp.
        assertEquals(new Achievement(user.getId(), 1, 1, 113, 1, 5), extras.getSerializable(SoraActivity.Companion.getAchievementKey()));
        assertEquals(user.getId(), ((User) extras.getSerializable(SoraActivity.Companion.getUserKey())).getId());
        assertEquals(113, ((ManhagSora) extras.getSerializable(SoraActivity.Companion.getManhagKey())).getSoraId());
    }

    @Test
    public void theAchievementsScreenMarksTheAchievedSora() {
        openCurriculum();
        activity.findViewById(R.id.achievementsButton).performClick();
        idle();
        // Reaching the destination only means navigation happened; the pager is filled later,
        // which is why waitFor follows.
        assertEquals(R.id.achievementsPagerFragment, activity.navController.getCurrentDestination().getId());

        ViewPager2 pager = activity.findViewById(R.id.achievementsViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.findViewById(R.id.soraRecyclerView) != null);
        assertEquals(1, pager.getAdapter().getItemCount());
        RecyclerView grid = pager.findViewById(R.id.soraRecyclerView);
        // The cells load their images asynchronously, so the wait also requires the third cell to
        // show the finished image. Images are compared by centre pixel, because the drawable Glide
        // sets is a bitmap, not a resource.
        waitFor(() -> grid.getChildCount() == 3 && achievementImage(grid, 2) == centre(R.drawable.finished));
        assertEquals(centre(R.drawable.notfinished), achievementImage(grid, 0));
        assertEquals(centre(R.drawable.notfinished), achievementImage(grid, 1));
    }

    @Test
    public void eachPartOfTheCurriculumIsAPageInItsOwnOrder() {
        // Term 2 is manhag 2: soras 112 and 113 of type 1 (sortId 1, 2), then 114 of type 2.
        CountryTerm term = new CountryTerm();
        // The term is changed only on the user object in memory, and the repository is given that
        // object directly.
        term.setTermId(2);
        user.setTerm(term);
        // toPages receives the repository's progress list and returns one list per page.
        List<List<SoraItem>> pages = ManhagFragment.toPages(new VerseRepository(app).getVerseProgress(user));
        assertEquals(2, pages.size());
        assertEquals(2, pages.get(0).size());
        assertEquals(112, pages.get(0).get(0).getSora().getSoraNum());
        assertEquals(113, pages.get(0).get(1).getSora().getSoraNum());
        assertEquals(1, pages.get(1).size());
        assertEquals(2, pages.get(1).get(0).getManhagEntry().getManhagTypeId());
    }

    /** Starts the app, picks the user's tile and waits until the rows are coloured. */
    private RecyclerView openCurriculum() {
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView users = activity.findViewById(R.id.usersRecyclerView);
        // The users list loads off the main thread, so the test polls until the tile at position 1
        // is bound before clicking it.
        waitFor(() -> users.findViewHolderForAdapterPosition(1) != null);
        users.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(R.id.manhagFragment, activity.navController.getCurrentDestination().getId());

        ViewPager2 pager = activity.findViewById(R.id.manhagViewPager);
        waitFor(() -> pager.getAdapter() != null && pager.findViewById(R.id.soraRecyclerView) != null);
        // Manhag 1 fills a single page.
        assertEquals(1, pager.getAdapter().getItemCount());
        RecyclerView rows = pager.findViewById(R.id.soraRecyclerView);
        // Rows can be bound before their colours are applied, so the wait is on the orange
        // background of row 2, not just on three children.
        waitFor(() -> rows.getChildCount() == 3 && background(rows, 2) == R.drawable.sora_item_orange_bg);
        return rows;
    }

    private static String text(RecyclerView rows, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a row that is not bound, so callers
        // use this only after openCurriculum's wait.
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static int background(RecyclerView rows, int position) {
        View layout = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.soraItemLayout);
        // The shadow records which resource id built the drawable, so this returns a drawable id
        // that can be compared with R.drawable values.
        return shadowOf(layout.getBackground()).getCreatedFromResId();
    }

    /** The centre colour of the image Glide put in the row, 0 before it is there. */
    private static int achievementImage(RecyclerView grid, int position) {
        ImageView image = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.achievementImageView);
        // Anything other than a BitmapDrawable, such as a placeholder or no image yet, yields 0,
        // which keeps waitFor polling.
        return image.getDrawable() instanceof BitmapDrawable ? centre(((BitmapDrawable) image.getDrawable()).getBitmap()) : 0;
    }

    private int centre(int drawable) {
        // Decodes the resource itself, so that its centre pixel can be compared with what the cell
        // shows.
        return centre(BitmapFactory.decodeResource(app.getResources(), drawable));
    }

    private static int centre(Bitmap bitmap) {
        // Uses integer halves: a 101 by 51 bitmap is sampled at (50, 25).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * A depth-first search that returns the first TapTargetView found, or null if there is none.
     */
    private static TapTargetView findTapTarget(View view) {
        if (view instanceof TapTargetView) {
            return (TapTargetView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TapTargetView found = findTapTarget(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
