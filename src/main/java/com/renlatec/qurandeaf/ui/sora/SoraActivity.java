/*
 * Shows the pages of one sora limited to an ayah range, with ayah selection, bookmark, achievement
 * toggle, reader choice and playback controls, all through a SoraViewModel owned by this activity.
 * onCreate reads the extras, seeds the view model with the sora, the range and the optional user,
 * bookmark and achievement, and makes sure the view model holds a reading position for this sora
 * before any page is built. showPages builds the pages once, after the page index arrives and the
 * pager is laid out. Later highlight and player changes are pushed into that adapter. The media
 * player is connected between onStart and onStop.
 */
package com.renlatec.qurandeaf.ui.sora;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.UserDatabase;

import app.audio.AppUtilsKt;
import app.db.info.ManhagSora;
import app.db.quraa.QuraaRecord;
import app.db.sora.Sora;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.listener.AchievementCallback;
import app.model.PlayerHighlightStatus;
import app.player.PlayerStatus;
import app.model.ReadingPosition;
import app.model.SoraPageIndex;
import app.quran.pageview.PlayerTypeView;
import app.quran.pageview.QuranPageAdapter;
import app.quran.pageview.AyaSelectionListener;
import app.quran.pageview.RepeatCountListener;
import app.quran.pageview.ReadersFragment;
import app.quran.pageview.RepeatSelectorView;
import app.quran.pageview.SoraViewModel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * The sora screen: the pages of one curriculum sora with its allowed ayah range, the reader and
 * player controls. SoraListFragment starts it with the extras keyed by the Companion getters.
 */
public final class SoraActivity extends AppCompatActivity implements AyaSelectionListener, AchievementCallback, RepeatCountListener {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Intent extra keys read in onCreate; other classes reach them through Companion, so the
     * strings exist only here.
     */
    private static final String SORA_KEY = "sora";
    private static final String AYA_FROM_KEY = "aya_from";
    private static final String AYA_TO_KEY = "aya_to";
    private static final String BOOKMARK_KEY = "bookmark";
    private static final String ACHIEVEMENT_KEY = "achievement";
    private static final String USER_KEY = "user";
    private static final String MANHAG_KEY = "manhag";
    /**
     * Tag under which ReadersFragment is shown; onReadingEvent uses it to find and dismiss the
     * dialog.
     */
    private static final String READERS_TAG = "readers";

    private SoraViewModel viewModel;
    private QuranPageAdapter pagesAdapter;
    /**
     * Set together with the adapter in showPages; the player observer subtracts its first page to
     * turn a page number into a pager item.
     */
    private SoraPageIndex pageIndex;
    private ViewPager2 pager;
    private RepeatSelectorView repeatSelectorView;
    private ImageView achievementButton;
    private View playerControls;
    private TextView pauseButton;
    /**
     * Mirrors the achievement button's image; showAchieved is its only setter, and both
     * toggleAchievement and loadAchieved go through it.
     */
    private boolean achieved;
    /**
     * Holds the achievement query; clear in onDestroy disposes it, so a result that arrives after
     * the activity is gone is dropped.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Sora sora = (Sora) intent.getSerializableExtra(SORA_KEY);
        // Without a sora the activity finishes before setContentView, and no view model or
        // listener is set up.
        if (sora == null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_sora);
        // Missing range extras default to the whole sora, from ayah 1 to its ayat count; a sora of
        // 7 ayat gives 1 to 7.
        int ayaFrom = intent.getIntExtra(AYA_FROM_KEY, 1);
        int ayaTo = intent.getIntExtra(AYA_TO_KEY, sora.getAyatCount());
        // These extras are optional. A missing bookmark, achievement or user leaves the view
        // model's own value in place, while the manhag entry is passed even when it is null.
        Bookmark bookmark = (Bookmark) intent.getSerializableExtra(BOOKMARK_KEY);
        Achievement achievement = (Achievement) intent.getSerializableExtra(ACHIEVEMENT_KEY);
        User user = (User) intent.getSerializableExtra(USER_KEY);
        ManhagSora manhagSora = (ManhagSora) intent.getSerializableExtra(MANHAG_KEY);

        viewModel = new ViewModelProvider(this).get(SoraViewModel.class);
        viewModel.setCurrentSora(sora);
        viewModel.setCurrentSoraItem(manhagSora);
        if (user != null) {
            viewModel.setUser(user);
        }
        if (bookmark != null) {
            viewModel.setBookMark(bookmark);
        }
        if (achievement != null) {
            viewModel.setFavoriteItem(achievement);
        }
        // The highlight and the allowed range start as the same bounds; showPages later gives the
        // highlight bounds to the page adapter.
        viewModel.setHighlightStart(ayaFrom);
        viewModel.setHighlightEnd(ayaTo);
        viewModel.setRangeStart(ayaFrom);
        viewModel.setRangeEnd(ayaTo);
        // A position the view model already holds for this sora is kept; any other case gets a
        // fresh position for this sora.
        ReadingPosition position = viewModel.getHighlightStatusLiveData().getValue();
        if (position == null || position.getSoraNum() != sora.getSoraNum()) {
            // No ayah selected yet; partNum carries the bookmarked ayah of this sora.
            position = new ReadingPosition();
            position.setSoraNum(sora.getSoraNum());
            if (viewModel.getBookMark().getSoraNum() == sora.getSoraNum()) {
                position.setPartNum(viewModel.getBookMark().getAyaNum());
            }
            // Both LiveData values are set before the observers below are attached, so the
            // observers receive them once the activity starts.
            viewModel.getHighlightStatusLiveData().setValue(position);
            viewModel.getPlayerHighlightStatusLiveData().setValue(new PlayerHighlightStatus(sora.getSoraNum(), -1, -1));
        }
        viewModel.loadCurrentReadingItem();

        pager = findViewById(R.id.soraPager);
        repeatSelectorView = findViewById(R.id.repeatSelectorView);
        repeatSelectorView.setPlayerRepeatListener(this);
        PlayerTypeView playerTypeView = findViewById(R.id.playerTypeView);
        // The player type listener is a Kotlin function type, so the lambda returns Unit.
        playerTypeView.setPlayerTypeListener(type -> {
            onPlayerTypeSelected(type);
            return Unit.INSTANCE;
        });
        // The cast picks the View.OnClickListener overload of setOnClickListenerWithSound for
        // these lambdas.
        AppUtilsKt.setOnClickListenerWithSound(findViewById(R.id.readersButton), (View.OnClickListener) v -> showReaders());
        AppUtilsKt.setOnClickListenerWithSound(findViewById(R.id.bookmarkButton), (View.OnClickListener) v -> saveBookmark());
        achievementButton = findViewById(R.id.achievementButton);
        AppUtilsKt.setOnClickListenerWithSound(achievementButton, (View.OnClickListener) v -> toggleAchievement());
        // The result comes back later from a background query; until it arrives, achieved stays
        // false and the button keeps its layout image.
        loadAchieved();
        playerControls = findViewById(R.id.playerControls);
        pauseButton = findViewById(R.id.pauseButton);
        AppUtilsKt.setOnClickListenerWithSound(pauseButton, (View.OnClickListener) v -> togglePause());
        AppUtilsKt.setOnClickListenerWithSound(findViewById(R.id.stopButton), (View.OnClickListener) v -> viewModel.stopAndClear());

        // The page index arrives through showPages, which builds the pages only once.
        viewModel.loadPagesMapLiveData().observe(this, this::showPages);
        // Until showPages has built the adapter, highlight changes are not applied here.
        viewModel.getHighlightStatusLiveData().observe(this, status -> {
            if (pagesAdapter != null) {
                pagesAdapter.updateHighlightStatus(status);
            }
        });
        viewModel.getPlayerHighlightStatusLiveData().observe(this, status -> {
            if (pagesAdapter != null) {
                pagesAdapter.updatePlayerHighlightStatus(status);
                // The pages follow the ayah being played.
                int item = status.getPageNum() - pageIndex.getFirstPage();
                // A page number of 0 or less moves nothing, and an item that is already shown is
                // not set again.
                if (status.getPageNum() > 0 && item != pager.getCurrentItem()) {
                    pager.setCurrentItem(item);
                }
            }
        });
        // The same handler serves the view model's repeat mode and the selector's own callback.
        viewModel.getRepeatModeLiveData().observe(this, this::onStateChanged);
        viewModel.getPlayerStatusLiveData().observe(this, this::showPlayerStatus);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The player's events reach the screen while it is shown.
        viewModel.getMediaPlayer().connect();
    }

    @Override
    protected void onStop() {
        // The media player is disconnected before super.onStop, the mirror image of connecting
        // after super.onStart.
        viewModel.getMediaPlayer().disconnect();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    /**
     * One QuranPageView a page, from the range's first page; the pages fit the pager's size, so
     * they are built once the pager is laid out.
     */
    private void showPages(final SoraPageIndex index) {
        // Any page index after the first is ignored once the adapter exists.
        if (pagesAdapter != null) {
            return;
        }
        // Before its first layout the pager has no size. The listener removes itself so that it
        // runs only once, and it posts the retry so that the adapter is set after the layout pass.
        if (!ViewCompat.isLaidOut(pager)) {
            pager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    v.removeOnLayoutChangeListener(this);
                    v.post(() -> showPages(index));
                }
            });
            return;
        }

        pageIndex = index;
        pagesAdapter = new QuranPageAdapter(viewModel.getCurrentSora().getSoraNum(), index.getPageCount(), index.getFirstPage(), viewModel.getHighlightStart(), viewModel.getHighlightEnd(), pager.getWidth(), pager.getHeight(), viewModel.getBackgroundColor());
        pagesAdapter.setAyaGestureListener(this);
        // The adapter starts from the current LiveData values, because changes made before it
        // existed were not passed on by the observers.
        ReadingPosition position = viewModel.getHighlightStatusLiveData().getValue();
        if (position != null) {
            pagesAdapter.setHighlightStatus(position);
        }
        PlayerHighlightStatus status = viewModel.getPlayerHighlightStatusLiveData().getValue();
        if (status != null) {
            pagesAdapter.setPlayerHighlightStatus(status);
        }
        pager.setAdapter(pagesAdapter);
    }

    /**
     * A tapped ayah inside the range grows or shrinks the selection.
     */
    @Override
    public void onAyaSelected(int position) {
        viewModel.onHighlightRequested(position);
    }

    /**
     * The reader chosen in ReadersFragment becomes the current one and is saved for the user.
     */
    @Override
    public void onReadingEvent(@NotNull QuraaRecord quranRecord) {
        viewModel.setCurrentReadingItem(quranRecord);
        viewModel.saveReadingProgress();
        // The dialog is looked up by READERS_TAG; if it is no longer there, nothing is dismissed.
        Fragment readers = getSupportFragmentManager().findFragmentByTag(READERS_TAG);
        if (readers instanceof DialogFragment) {
            ((DialogFragment) readers).dismiss();
        }
    }

    @Override
    public void onStateChanged(@NotNull RepeatSelectorView.RepeatCount currentState) {
        // Both the view model's repeat count and the selector's shown state follow the given
        // value, whichever side reported it.
        viewModel.setRepeatMode(currentState.getPlayCount());
        repeatSelectorView.setSelected(currentState);
    }

    /**
     * Sign language opens the sora's video at the first selected ayah; sound plays the selection
     * with the chosen reader, who is asked for first when none is chosen.
     */
    private void onPlayerTypeSelected(PlayerTypeView.PlayerType type) {
        if (type == PlayerTypeView.PlayerType.SIGN) {
            viewModel.openAudioAtHighlight(this);
        } else if (viewModel.getCurrentReadingItem() == null) {
            showReaders();
        } else {
            viewModel.playCurrentReader();
        }
    }

    private void togglePause() {
        // A paused player resumes; any other status calls pausePlayer.
        if (viewModel.getPlayerStatusLiveData().getValue().getStatus() == PlayerStatus.getStatusPaused()) {
            viewModel.resumePlayer();
        } else {
            viewModel.pausePlayer();
        }
    }

    /**
     * The pause/resume and stop controls show while something plays or is paused.
     */
    private void showPlayerStatus(PlayerStatus status) {
        boolean paused = status.getStatus() == PlayerStatus.getStatusPaused();
        // Any status other than paused or playing hides the controls with GONE, which frees their
        // space.
        playerControls.setVisibility(paused || status.getStatus() == PlayerStatus.getStatusPlaying() ? View.VISIBLE : View.GONE);
        pauseButton.setText(paused ? R.string.resume_play : R.string.pause_play);
    }

    private void showReaders() {
        ReadersFragment readers = new ReadersFragment();
        Bundle args = new Bundle();
        QuraaRecord reader = viewModel.getCurrentReadingItem();
        // The argument always gets a value: the chosen reader's id, or -1 when no reader is chosen
        // yet.
        args.putInt(ReadersFragment.Companion.getSelectedReaderKey(), reader != null ? reader.getId() : -1);
        readers.setArguments(args);
        readers.show(getSupportFragmentManager(), READERS_TAG);
    }

    /**
     * Bookmarks the first selected ayah, or the range's first ayah when none is selected.
     */
    private void saveBookmark() {
        ReadingPosition position = viewModel.getHighlightStatusLiveData().getValue();
        // A positive pageNum in the reading position is used as the ayah, and the highlight start
        // otherwise; with a range of 3 to 10 and nothing selected, ayah 3 is bookmarked.
        int aya = position.getPageNum() > 0 ? position.getPageNum() : viewModel.getHighlightStart();
        // The view model's bookmark object is changed in place and then saved.
        Bookmark bookmark = viewModel.getBookMark();
        bookmark.setSoraNum(viewModel.getCurrentSora().getSoraNum());
        bookmark.setAyaNum(aya);
        viewModel.saveBookMark(bookmark);
        // Setting the LiveData again passes the new bookmarked ayah to the observers and, through
        // them, to the page adapter.
        position.setPartNum(aya);
        viewModel.getHighlightStatusLiveData().setValue(position);
    }

    private void toggleAchievement() {
        if (achieved) {
            viewModel.removeFavorite();
        } else {
            viewModel.addFavorite();
        }
        // The button flips at once, without waiting for addFavorite or removeFavorite to finish.
        showAchieved(!achieved);
    }

    private void loadAchieved() {
        final Achievement achievement = viewModel.getFavoriteItem();
        // Queries the stored achievements for this user, manhag id and manhag type, and uses
        // Achievement's equals to check whether the given one is among them. The query runs on the
        // io scheduler and reports on the main thread; an error is only printed, and the button
        // stays as it was.
        disposables.add(Single.fromCallable(() -> UserDatabase.Companion.getDatabase(getApplication()).achievementDao().queryAchievements(achievement.getUserId(), achievement.getManhagId(), achievement.getManhagTypeId()).contains(achievement))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAchieved, Throwable::printStackTrace));
    }

    private void showAchieved(boolean achieved) {
        this.achieved = achieved;
        achievementButton.setImageResource(achieved ? R.drawable.finished : R.drawable.notfinished);
    }

    /**
     * Exposes the private extra keys to the classes that build the Intent, without copying the
     * strings.
     */
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String getSoraKey() {
            return SORA_KEY;
        }

        @NotNull
        public final String getAyaFromKey() {
            return AYA_FROM_KEY;
        }

        @NotNull
        public final String getAyaToKey() {
            return AYA_TO_KEY;
        }

        @NotNull
        public final String getBookmarkKey() {
            return BOOKMARK_KEY;
        }

        @NotNull
        public final String getAchievementKey() {
            return ACHIEVEMENT_KEY;
        }

        @NotNull
        public final String getUserKey() {
            return USER_KEY;
        }

        @NotNull
        public final String getManhagKey() {
            return MANHAG_KEY;
        }
    }
}
