/*
 * Holds the reading and playback state of one sora screen: the current sora, the aya highlight
 * range, the page index and the chosen reader, exposed to the UI as LiveData. Database and index
 * work runs in RxJava streams on the io scheduler, and the results are applied on the main thread;
 * most stream Disposables are collected and cleared in onCleared. Taps go through
 * onHighlightRequested into highlightStatusLiveData, whose first and last aya then drive
 * playCurrentReader and openAudioAtHighlight. The player client reports back through
 * playerListener, which maps the playing clip to a page using the index from loadPagesMapLiveData,
 * so that index has to be loaded first.
 */
package app.quran.pageview;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.player.MediaInfo;
import app.player.PlayerClient;
import app.player.PlayerListener;
import app.player.PlayerStatus;
import app.player.SoundClip;
import app.download.model.Downloadable;
import app.model.PageIndexBuilder;
import app.model.PlayerHighlightStatus;
import app.model.ReadingPosition;
import app.model.SoraPageIndex;
import app.model.VerseRepository;
import app.data.dao.ManhagSoraDao;
import app.db.ayah.AyahEntity;
import app.db.info.ManhagSora;
import app.db.quraa.QuraaRecord;
import app.db.sora.Sora;
import app.db.user.Achievement;
import app.db.user.Bookmark;
import app.db.user.User;
import app.db.user.UserReader;
import app.audio.AnalyticsTracker;
import app.audio.AppUtilsKt;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.model.db.ManhagDatabase;
import com.renlatec.qurandeaf.model.db.ReaderAyatDatabase;
import com.renlatec.qurandeaf.model.db.ReaderDatabase;
import com.renlatec.qurandeaf.model.db.UserDatabase;
import com.renlatec.qurandeaf.player.MyPlayerService;
import com.renlatec.qurandeaf.ui.sora.SoraActivity;
import com.renlatec.qurandeaf.utils.ReadersDownloadService;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class SoraViewModel extends AndroidViewModel {

    /**
     * Stays empty until loadPagesMapLiveData delivers an index; the player listener and the timer
     * read its aya-to-page map, and until then they post no player highlight.
     */
    private MutableLiveData<SoraPageIndex> pagesMapLiveData = new MutableLiveData<>();
    @NotNull
    private Sora currentSora = new Sora();
    @NotNull
    private Bookmark bookMark = new Bookmark();
    @NotNull
    private Achievement favoriteItem = new Achievement();
    @NotNull
    private User user = new User();
    /**
     * Starts at 1 and is overwritten with the index's first page once the page index loads.
     */
    private int currentPageIndex = 1;
    private int rangeStart = 1;
    /**
     * Resolved once in the constructor from the app's background color setting; it does not follow
     * later changes to that setting.
     */
    private final int backgroundColor;
    /**
     * Copied into MediaInfo each time playCurrentReader builds media.
     */
    private int rangeEnd = 1;
    /**
     * Passed to MediaInfo as its loop count; onPlayerUpdate maps the player's loop count back onto
     * repeatModeLiveData.
     */
    private int repeatMode = 1;
    @NotNull
    private MutableLiveData<RepeatSelectorView.RepeatCount> repeatModeLiveData = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<ReadingPosition> highlightStatusLiveData = new MutableLiveData<>();
    @NotNull
    private MutableLiveData<PlayerHighlightStatus> playerHighlightStatusLiveData = new MutableLiveData<>();
    /**
     * A fallback range, used when the highlight status has no valid range; the page index builder
     * and the timer also read it.
     */
    private int highlightStart;
    private int highlightEnd;
    private final Application application;
    @NotNull
    private final CompositeDisposable disposables;
    @NotNull
    private final ManhagSoraDao manhagDao;
    @NotNull
    private final PlayerClient mediaPlayer;
    /**
     * The selected reader; while it is null, playCurrentReader and saveReadingProgress do nothing.
     */
    @Nullable
    private QuraaRecord currentReadingItem;
    private PageIndexBuilder pageIndexBuilder;
    /**
     * Guards startTimer so that repeated calls do not create more than one interval subscription.
     */
    private boolean timerStarted;
    /**
     * A cold Single built in the constructor; each subscription reruns the page index build, using
     * the sora and highlight range current at that moment.
     */
    @NotNull
    private final Single<SoraPageIndex> pagesSingle;
    @NotNull
    private List<Sora> soraList;
    @NotNull
    private final MutableLiveData<List<QuraaRecord>> readersLiveData;
    @NotNull
    private final MutableLiveData<PlayerStatus> playerStatusLiveData;
    @NotNull
    private final PlayerListener playerListener;
    /**
     * The time of the last logReaderPlayed call, used to send at most one event per 500 ms.
     */
    private long lastPlayedTime;
    /**
     * Gives the video URL for openAudioAtHighlight; while it is null, that method does nothing.
     */
    @Nullable
    private ManhagSora currentSoraItem;
    /**
     * Kept outside the disposables composite, so onCleared disposes it separately.
     */
    private Disposable timerSubscription;
    private int pageCount;
    @NotNull
    private VerseRepository repository;
    @NotNull
    private final AnalyticsTracker analyticsTracker;

    /**
     * Treats the stored range as inclusive from pageNum to ayaNum. With a range of 4..7, aya 4 and
     * aya 7 are inside and aya 8 is not. A cleared range of -1..-1 contains no positive aya.
     */
    private final boolean isInHighlightRange(int ayaNum) {
        ReadingPosition position = highlightStatusLiveData.getValue();
        if (position == null) {
            position = new ReadingPosition();
            position.setSoraNum(currentSora.getSoraNum());
        }

        return ayaNum >= position.getPageNum() && ayaNum <= position.getAyaNum();
    }

    /**
     * Shrinks or clears the stored range after a tap inside it, then reposts the same position
     * object so observers are notified.
     */
    private final void toggleHighlight(int ayaNum) {
        // Toggle Aya highlight
        ReadingPosition position = highlightStatusLiveData.getValue();
        if (position == null) {
            position = new ReadingPosition();
            position.setSoraNum(currentSora.getSoraNum());
        }

        // A tap on the first aya clears the whole range. With 5..9, a tap on 5 gives -1..-1.
        if (ayaNum == position.getPageNum()) {
            position.setPageNum(-1);
            position.setAyaNum(-1);
        } else {
            // A tap elsewhere inside the range cuts it to end just before that aya. With 5..9, a
            // tap on 7 gives 5..6.
            position.setAyaNum(ayaNum - 1);
        }

        highlightStatusLiveData.setValue(position);
    }

    @Nullable
    public final ManhagSora getCurrentSoraItem() {
        return this.currentSoraItem;
    }

    public final void setCurrentSoraItem(@Nullable ManhagSora value) {
        this.currentSoraItem = value;
    }

    @NotNull
    public final List<Sora> getSoraList() {
        return this.soraList;
    }

    public final void setSoraList(@NotNull List<Sora> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.soraList = value;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final void setPageCount(int value) {
        this.pageCount = value;
    }

    @NotNull
    public final Application getApp() {
        return this.application;
    }

    @NotNull
    public final Single<SoraPageIndex> getPagesSingle() {
        return this.pagesSingle;
    }

    @NotNull
    public final PlayerClient getMediaPlayer() {
        return this.mediaPlayer;
    }

    @NotNull
    public final AnalyticsTracker getAnalyticsTracker() {
        return this.analyticsTracker;
    }

    @NotNull
    public final ManhagSoraDao getManhagDao() {
        return this.manhagDao;
    }

    @NotNull
    public final MutableLiveData<PlayerHighlightStatus> getPlayerHighlightStatusLiveData() {
        return this.playerHighlightStatusLiveData;
    }

    @NotNull
    public final PlayerListener getPlayerListener() {
        return this.playerListener;
    }

    @NotNull
    public final MutableLiveData<RepeatSelectorView.RepeatCount> getRepeatModeLiveData() {
        return repeatModeLiveData;
    }

    public final void setRepeatModeLiveData(@NotNull MutableLiveData<RepeatSelectorView.RepeatCount> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        repeatModeLiveData = value;
    }

    public final int getRepeatMode() {
        return repeatMode;
    }

    public final void setRepeatMode(int value) {
        this.repeatMode = value;
    }

    @NotNull
    public final MutableLiveData<PlayerStatus> getPlayerStatusLiveData() {
        return playerStatusLiveData;
    }

    /**
     * Starts a load only while no readers list has been posted yet, so later calls just return the
     * same LiveData.
     */
    @NotNull
    public final MutableLiveData<List<QuraaRecord>> loadReadersLiveData() {
        if (readersLiveData.getValue() == null) {
            Disposable disposable = Single.create(new SingleOnSubscribe<List<QuraaRecord>>() {
                public final void subscribe(@NotNull SingleEmitter<List<QuraaRecord>> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (!it.isDisposed()) {
                        // The sora list is refreshed on the io thread as a side effect, before the
                        // readers query.
                        soraList = repository.getSoras(getUser());
                        Application application = getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                        List<QuraaRecord> readers = ReaderDatabase.companion.getDatabase(application).readerDao().getAllQuraa();
                        it.onSuccess(readers);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<QuraaRecord>>() {
                public final void accept(List<QuraaRecord> list) {
                    // The readers list is posted on the main thread, because
                    // MutableLiveData.setValue has to be called there.
                    readersLiveData.setValue(list);
                }
            }, ReadersErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "Single.create<List<Reade… it?.printStackTrace() })");
            disposables.add(disposable);
        }

        return readersLiveData;
    }

    @Nullable
    public final QuraaRecord getCurrentReadingItem() {
        return currentReadingItem;
    }

    public final void setCurrentReadingItem(@Nullable QuraaRecord value) {
        currentReadingItem = value;
    }

    @NotNull
    public final Sora getCurrentSora() {
        return currentSora;
    }

    public final void setCurrentSora(@NotNull Sora value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        currentSora = value;
    }

    @NotNull
    public final MutableLiveData<SoraPageIndex> loadPagesMapLiveData() {
        SoraPageIndex currentIndex = pagesMapLiveData != null ? pagesMapLiveData.getValue() : null;
        // A null value means no index has been posted yet, so the build is started; once a value
        // is set, calls just return the LiveData.
        if (currentIndex == null) {
            Disposable disposable = pagesSingle.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SoraPageIndex>() {
                public final void accept(SoraPageIndex it) {
                    // The page position and count are set before posting, so observers reading
                    // them on the update see the new index.
                    setCurrentPageIndex(it.getFirstPage());
                    setPageCount(it.getPageCount());
                    MutableLiveData<SoraPageIndex> pagesLiveData = getPagesMapLiveData();
                    if (pagesLiveData != null) {
                        pagesLiveData.setValue(it);
                    }

                }
            }, PagesMapErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "pagesMapObservable.obser… it?.printStackTrace() })");
            disposables.add(disposable);
        }

        return pagesMapLiveData;
    }

    @NotNull
    public final MutableLiveData<SoraPageIndex> getPagesMapLiveData() {
        return pagesMapLiveData;
    }

    public final void setPagesMapLiveData(@NotNull MutableLiveData<SoraPageIndex> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        pagesMapLiveData = value;
    }

    @NotNull
    public final Bookmark getBookMark() {
        return this.bookMark;
    }

    public final void setBookMark(@NotNull Bookmark value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        bookMark = value;
    }

    @NotNull
    public final Achievement getFavoriteItem() {
        return this.favoriteItem;
    }

    public final void setFavoriteItem(@NotNull Achievement value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        favoriteItem = value;
    }

    @NotNull
    public final User getUser() {
        return user;
    }

    public final void setUser(@NotNull User value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        user = value;
    }

    public final int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public final void setCurrentPageIndex(int value) {
        currentPageIndex = value;
    }

    public final int getRangeStart() {
        return rangeStart;
    }

    public final void setRangeStart(int value) {
        rangeStart = value;
    }

    public final int getBackgroundColor() {
        return backgroundColor;
    }

    public final int getRangeEnd() {
        return rangeEnd;
    }

    public final void setRangeEnd(int value) {
        rangeEnd = value;
    }

    @NotNull
    public final MutableLiveData<ReadingPosition> getHighlightStatusLiveData() {
        return highlightStatusLiveData;
    }

    public final void setHighlightStatusLiveData(@NotNull MutableLiveData<ReadingPosition> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        highlightStatusLiveData = value;
    }

    public final void setPlayerHighlightStatusLiveData(@NotNull MutableLiveData<PlayerHighlightStatus> value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        playerHighlightStatusLiveData = value;
    }

    public final int getHighlightStart() {
        return highlightStart;
    }

    public final void setHighlightStart(int value) {
        highlightStart = value;
    }

    public final int getHighlightEnd() {
        return highlightEnd;
    }

    public final void setHighlightEnd(int value) {
        highlightEnd = value;
    }

    /**
     * Grows the stored range to include ayaNum, or starts a one-aya range when none is valid. With
     * 4..6, aya 2 gives 2..6 and aya 9 gives 4..9; an aya already inside leaves the range
     * unchanged. The value is always reposted.
     */
    public final void updateHighlightRange(int ayaNum) {
        MutableLiveData<ReadingPosition> liveData = highlightStatusLiveData;
        ReadingPosition position;
        if (liveData == null || (position = liveData.getValue()) == null) {
            position = new ReadingPosition();
            position.setSoraNum(currentSora.getSoraNum());
        }

        // A range is valid only when both ends are at least 1, so a cleared -1..-1 or a fresh
        // position starts over.
        if (position.getAyaNum() >= 1 && position.getPageNum() >= 1) {
            if (ayaNum < position.getPageNum()) {
                position.setPageNum(ayaNum);
            } else if (ayaNum > position.getAyaNum()) {
                position.setAyaNum(ayaNum);
            }
        } else {
            position.setPageNum(ayaNum);
            position.setAyaNum(ayaNum);
        }

        highlightStatusLiveData.setValue(position);
    }

    /**
     * Inserts the current favoriteItem on the io thread. An analytics event for the current sora
     * is logged only after the insert completes.
     */
    public final void addFavorite() {
        final Achievement fav = this.favoriteItem;
        if (fav != null) {
            Disposable disposable = Completable.create(new CompletableOnSubscribe() {
                public final void subscribe(@NotNull CompletableEmitter it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (!it.isDisposed()) {
                        Application application = getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                        UserDatabase.Companion.getDatabase(application).achievementDao().insertAchievement(fav);
                        it.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                public final void run() {
                    getAnalyticsTracker().logFavoriteAdded(getCurrentSora());
                }
            }, FavoriteErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "Completable.create {\n   … it?.printStackTrace() })");
            disposables.add(disposable);
        }

    }

    /**
     * Opens the sora's video at the time that matches the first highlighted aya, using
     * highlightStart when no valid range is set. The seek position comes from manhagDao on the io
     * thread. If that lookup fails, the plain URL is opened instead.
     */
    public final void openAudioAtHighlight(@NotNull final SoraActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ManhagSora soraItem = this.currentSoraItem;
        if (soraItem != null) {
            final String videoUrl = soraItem.getVideoUrlValue();
            // A null or empty URL leaves the method with nothing opened.
            if (videoUrl != null && videoUrl.length() > 0) {
                final Ref.IntRef timeRef = new Ref.IntRef();
                timeRef.element = highlightStart;
                ReadingPosition readingPosition = highlightStatusLiveData.getValue();
                // A valid highlight range overrides highlightStart; only its first aya is used for
                // seeking.
                if (readingPosition != null && readingPosition.getPageNum() > 0 && readingPosition.getAyaNum() > 0) {
                    timeRef.element = readingPosition.getPageNum();
                    readingPosition.getAyaNum();
                }

                Disposable disposable = Single.create(new SingleOnSubscribe<Integer>() {
                    public final void subscribe(@NotNull SingleEmitter<Integer> it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        if (!it.isDisposed()) {
                            it.onSuccess(manhagDao.getSeekPosition(getCurrentSora().getSoraNum(), timeRef.element));
                        }
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    public final void accept(Integer it) {
                        // A negative seek result is clamped to 0, so the link starts at the
                        // beginning of the video.
                        if (it < 0) {
                            it = 0;
                        }

                        // The seek is appended as a seconds parameter; a seek of 95 gives videoUrl
                        // + "&t=95s".
                        AppUtilsKt.openUrl(activity, videoUrl + "&t=" + it + 's');
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable t) {
                        AppUtilsKt.openUrl(activity, videoUrl);
                    }
                });
                Intrinsics.checkNotNullExpressionValue(disposable, "Single.create<Int> {\n   …l)\n                    })");
                disposables.add(disposable);
            }

        }
    }

    /**
     * Prepares and loads the selected reader's recitation of the current sora. On the io thread it
     * turns the per-aya timings of the highlighted range into clips. On the main thread it chooses
     * the local file or the remote URL, picks an intro sound, and hands a MediaInfo to the player.
     * Nothing happens without a selected reader.
     */
    public final void playCurrentReader() {
        final QuraaRecord reader = currentReadingItem;
        if (reader != null) {
            Disposable disposable = Single.create(new SingleOnSubscribe<List<SoundClip>>() {
                public final void subscribe(@NotNull SingleEmitter<List<SoundClip>> it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (!it.isDisposed()) {
                        int start = getHighlightStart();
                        int end = getHighlightEnd();
                        ReadingPosition position = getHighlightStatusLiveData().getValue();
                        // A valid highlight range replaces the highlightStart..highlightEnd
                        // fallback as the range to play.
                        if (position != null && position.getPageNum() > 0 && position.getAyaNum() > 0) {
                            start = position.getPageNum();
                            end = position.getAyaNum();
                        }

                        List<AyahEntity> ayat;
                        try {
                            Application application = getApplication();
                            Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                            ayat = ReaderAyatDatabase.companion.getInstance(application, reader.getId()).readerAyatDao()
                                    .getAyatsInRange(getCurrentSora().getSoraNum(), start, end);
                        } catch (Exception exception) {
                            ayat = CollectionsKt.emptyList();
                        }

                        List<SoundClip> clips = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(ayat, 10));
                        for (AyahEntity ayah : ayat) {
                            // clip times are stored in seconds
                            float millis = 1000;
                            // With start 12.35 s and end 15.0, the clip spans 12350 to 15000 ms;
                            // the cast to long drops fractions of a millisecond.
                            clips.add(new SoundClip(ayah.getAyaNum(), (long) (ayah.getStartTime() * millis), (long) (ayah.getEndTime() * millis)));
                        }
                        it.onSuccess(clips);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SoundClip>>() {
                public final void accept(List<SoundClip> clips) {
                    Application application = getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                    Downloadable downloadable = AppUtilsKt.buildDownloadItem(application, reader, getCurrentSora());
                    // The local path is the download's destination folder joined with its file
                    // name.
                    String path = downloadable.getDestinationPath() + File.separator + downloadable.getFileName();
                    String url = downloadable.getUrl();
                    boolean isDownloaded = ReadersDownloadService.Companion.isDownloaded(downloadable);
                    // When the file is not downloaded, the remote URL is used as the path to
                    // stream from.
                    if (!isDownloaded) {
                        path = url;
                    }

                    MediaInfo mediaInfo = new MediaInfo(getCurrentSora().getSoraNum(), path, isDownloaded, clips);
                    mediaInfo.setRangeEnd(getRangeEnd());
                    mediaInfo.setLoopCount(getRepeatMode());
                    mediaInfo.setTitle(getApp().getResources().getString(R.string.sora) + " " + getCurrentSora().getSoraName());
                    Integer introSound;
                    // For sora 1 the est3aza_sound intro is used. Any other sora gets
                    // est3aza_basmla_sound when playback starts at aya 1 or before, judged by both
                    // highlightStart and the highlight range's first aya; a null position counts
                    // as -1. A later start gets est3aza_sound.
                    if (getCurrentSora().getSoraNum() != 1 && getHighlightStart() <= 1) {
                        ReadingPosition position = getHighlightStatusLiveData().getValue();
                        if ((position != null ? position.getPageNum() : -1) <= 1) {
                            introSound = R.raw.est3aza_basmla_sound;
                        } else {
                            introSound = R.raw.est3aza_sound;
                        }
                    } else {
                        introSound = R.raw.est3aza_sound;
                    }

                    mediaInfo.setIntroSound(introSound);
                    // Streaming needs a network; without one a toast is shown and the player is
                    // left untouched.
                    if (!isDownloaded) {
                        Application context = getApplication();
                        Intrinsics.checkNotNullExpressionValue(context, "getApplication()");
                        if (!AppUtilsKt.isNetworkAvailable(context)) {
                            Toast.makeText(getApplication(), getApp().getText(R.string.no_internet_message), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    getMediaPlayer().load(mediaInfo);
                }
            }, ReaderAudioErrorLogger.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "Single.create<List<Sound… it?.printStackTrace() })");
            disposables.add(disposable);
        }

    }

    /**
     * Stops playback and also resets the player highlight, so no aya stays marked as playing.
     */
    public final void stopAndClear() {
        mediaPlayer.stop();
        clearPlayerHighlight();
    }

    /**
     * Syncs the screen with media that is already loaded in the player, such as after the screen
     * comes back. If that media belongs to this sora, the highlight is set to its first and last
     * clip. The current clip is then replayed through playerListener so the player highlight and
     * page are refreshed.
     */
    public final void updateHighlightFromPlayer() {
        MediaInfo mediaInfo = mediaPlayer.getMediaInfo();
        if (mediaInfo != null && mediaInfo.getId() == currentSora.getSoraNum() && !mediaInfo.getClipList().isEmpty()) {
            int firstAya = ((SoundClip) CollectionsKt.first(mediaInfo.getClipList())).getClipNumber();
            int lastAya = ((SoundClip) CollectionsKt.last(mediaInfo.getClipList())).getClipNumber();
            // The range is only rewritten when both the first and the last clip differ from
            // highlightStart and highlightEnd; a match at either end leaves it as is.
            if (firstAya != highlightStart && lastAya != highlightEnd) {
                ReadingPosition position = highlightStatusLiveData.getValue();
                if (position == null) {
                    position = new ReadingPosition();
                    position.setSoraNum(currentSora.getSoraNum());
                }

                position.setPageNum(firstAya);
                position.setAyaNum(lastAya);
                highlightStatusLiveData.setValue(position);
            }
        }

        SoundClip soundClip = mediaPlayer.getSoundClip();
        if (soundClip != null) {
            playerListener.onSoundClip(soundClip);
        }

    }

    /**
     * Posts the player status and maps the media's loop count onto the repeat selector: 1, 2 and 3
     * give ONCE, TWICE and TRIPLE. With no media loaded, only the status is posted.
     */
    public final void onPlayerUpdate() {
        playerStatusLiveData.setValue(mediaPlayer.getPlayerStatus());
        MediaInfo mediaInfo = mediaPlayer.getMediaInfo();
        if (mediaInfo != null) {
            MutableLiveData<RepeatSelectorView.RepeatCount> liveData;
            RepeatSelectorView.RepeatCount repeatCount;
            switch (mediaInfo.getLoopCount()) {
                case 1:
                    liveData = repeatModeLiveData;
                    repeatCount = RepeatSelectorView.RepeatCount.ONCE;
                    break;
                case 2:
                    liveData = repeatModeLiveData;
                    repeatCount = RepeatSelectorView.RepeatCount.TWICE;
                    break;
                case 3:
                    liveData = repeatModeLiveData;
                    repeatCount = RepeatSelectorView.RepeatCount.TRIPLE;
                    break;
                // Any other count, such as 0 or 5, is shown as INFINITY.
                default:
                    liveData = repeatModeLiveData;
                    repeatCount = RepeatSelectorView.RepeatCount.INFINITY;
            }

            liveData.setValue(repeatCount);
        }

    }

    public final void resumePlayer() {
        mediaPlayer.play();
    }

    public final void pausePlayer() {
        mediaPlayer.pause();
    }

    /**
     * Resets the player highlight to -1 for both aya and page on the existing object; when the
     * LiveData holds no value, nothing is posted.
     */
    public final void clearPlayerHighlight() {
        PlayerHighlightStatus status = playerHighlightStatusLiveData.getValue();
        if (status != null) {
            status.setAyaNum(-1);
            status.setPageNum(-1);
            playerHighlightStatusLiveData.setValue(status);
        }

    }

    /**
     * Starts a demo cycle through the highlightStart..highlightEnd ayas on the player highlight,
     * one aya per tick; later calls do nothing.
     */
    public final void startTimer() {
        if (!timerStarted) {
            timerStarted = true;
            // The first tick comes after 1 s and the next ones every 2 s; ticks are handled on the
            // main thread.
            timerSubscription = Observable.interval(1000L, 2000L, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                public final void accept(Long timerLong) {
                    MutableLiveData<PlayerHighlightStatus> playerHighlight = getPlayerHighlightStatusLiveData();
                    PlayerHighlightStatus status;
                    if (playerHighlight == null || (status = playerHighlight.getValue()) == null) {
                        status = new PlayerHighlightStatus();
                        status.setSoraNum(getCurrentSora().getSoraNum());
                    }

                    Log.d("timerLong", String.valueOf(timerLong));
                    // The tick count wraps inside the range. With start 3 and end 5, ticks 0, 1, 2
                    // and 3 give ayas 3, 4, 5 and 3. The range size is the divisor, so it must not
                    // be zero.
                    status.setAyaNum((int) timerLong.longValue() % (getHighlightEnd() - getHighlightStart() + 1) + getHighlightStart());
                    Log.d("timerLong", String.valueOf(status.readAyaNum()));
                    MutableLiveData<SoraPageIndex> pages = getPagesMapLiveData();
                    if (pages != null) {
                        SoraPageIndex soraPage = pages.getValue();
                        if (soraPage != null) {
                            // The status is posted only when the aya is in the page index's map;
                            // until then the status object changes but observers are not notified.
                            Integer ayaPage = (Integer) soraPage.getAyaPageMap().get(status.readAyaNum());
                            if (ayaPage != null) {
                                status.setPageNum(ayaPage);
                                getPlayerHighlightStatusLiveData().setValue(status);
                            }
                        }
                    }

                }
            });
        }
    }

    /**
     * Routes a tap: inside the current range it shrinks or clears the range, and outside it the
     * range grows to reach the tapped aya.
     */
    public final void onHighlightRequested(int ayaNum) {
        if (isInHighlightRange(ayaNum)) {
            toggleHighlight(ayaNum);
        } else {
            updateHighlightRange(ayaNum);
        }

    }

    /**
     * Restores the reader saved for the current user. The user-to-reader link and the reader
     * record come from two databases on the io thread.
     */
    public final void loadCurrentReadingItem() {
        Disposable disposable = Maybe.create(new MaybeOnSubscribe<QuraaRecord>() {
            public final void subscribe(@NotNull MaybeEmitter<QuraaRecord> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!it.isDisposed()) {
                    UserReader userReader = UserDatabase.Companion.getDatabase(getApp()).getUserDao().getUserReader(getUser().getId());
                    if (userReader != null) {
                        Application application = getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                        it.onSuccess(ReaderDatabase.companion.getDatabase(application).readerDao().getQuraaById(userReader.getReaderId()));
                    } else {
                        // With no saved reader the Maybe completes empty, and currentReadingItem
                        // keeps its value.
                        it.onComplete();
                    }
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<QuraaRecord>() {
            public final void accept(QuraaRecord record) {
                setCurrentReadingItem(record);
            }
        }, ReadingItemErrorLogger.INSTANCE);
        disposables.add(disposable);
    }

    /**
     * Deletes the current favoriteItem on the io thread; both completion and failure are ignored.
     */
    public final void removeFavorite() {
        final Achievement fav = this.favoriteItem;
        if (fav != null) {
            Disposable disposable = Completable.create(new CompletableOnSubscribe() {
                public final void subscribe(@NotNull CompletableEmitter it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (!it.isDisposed()) {
                        Application application = getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                        UserDatabase.Companion.getDatabase(application).achievementDao().deleteAchievement(fav);
                        it.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RemoveFavoriteDoneAction.INSTANCE, RemoveFavoriteErrorIgnorer.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(disposable, "Completable.create {\n   …       .subscribe({}, {})");
            disposables.add(disposable);
        }

    }

    /**
     * Inserts the given bookmark, not the bookMark field, on the io thread; both success and
     * failure are ignored.
     */
    public final void saveBookMark(@NotNull final Bookmark bookMark) {
        Intrinsics.checkNotNullParameter(bookMark, "bookMark");
        Disposable disposable = Completable.create(new CompletableOnSubscribe() {
            public final void subscribe(@NotNull CompletableEmitter it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!it.isDisposed()) {
                    Application application = getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                    UserDatabase.Companion.getDatabase(application).bookMarkDao().insert(bookMark);
                    it.onComplete();
                }

            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(BookMarkSavedAction.INSTANCE, BookMarkErrorIgnorer.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(disposable, "Completable.create {\n   …       .subscribe({}, {})");
        disposables.add(disposable);
    }

    /**
     * Stores the selected reader as the current user's reader. After completion it logs analytics
     * for the reader held at that moment, which may differ from the one saved if it changed
     * meanwhile.
     */
    public final void saveReadingProgress() {
        final QuraaRecord readingItem = currentReadingItem;
        if (readingItem != null) {
            Completable.create(new CompletableOnSubscribe() {
                public final void subscribe(@NotNull CompletableEmitter it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    if (!it.isDisposed()) {
                        Application application = getApplication();
                        Intrinsics.checkNotNullExpressionValue(application, "getApplication()");
                        UserDatabase.Companion.getDatabase(application).getUserDao().insertUserReader(new UserReader(getUser().getId(), readingItem.getId()));
                        it.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                public final void run() {
                    QuraaRecord item = getCurrentReadingItem();
                    if (item != null) {
                        getAnalyticsTracker().logReaderSelected(item);
                    }

                }
            }, ReadingProgressErrorLogger.INSTANCE);
        }

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clearing the composite disposes the pending database and index streams, so their
        // main-thread callbacks no longer fire after the ViewModel is gone.
        disposables.clear();
        // The timer is not in the composite, so it has to be disposed here.
        Disposable subscription = this.timerSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

    }

    /**
     * Builds the collaborators in an order the fields rely on. The highlight LiveData get empty
     * values so that getValue is normally non-null. pageIndexBuilder is set before the pages
     * Single that captures it. playerListener is created before the PlayerClient that receives it.
     */
    public SoraViewModel(@NotNull Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(app, "app");
        this.application = app;
        Application repositoryApp = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(repositoryApp, "getApplication()");
        this.repository = new VerseRepository(repositoryApp);
        Application colorApp = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(colorApp, "getApplication()");
        Application bgColorApp = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(bgColorApp, "getApplication()");
        this.backgroundColor = AppUtilsKt.resolveBgColor(colorApp, AppUtilsKt.getBgColor(bgColorApp));
        this.highlightStatusLiveData.setValue(new ReadingPosition());
        this.playerHighlightStatusLiveData.setValue(new PlayerHighlightStatus());
        this.analyticsTracker = new AnalyticsTracker(app);
        this.disposables = new CompositeDisposable();
        Context applicationContext = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "app.applicationContext");
        this.pageIndexBuilder = new PageIndexBuilder(applicationContext);
        Single<SoraPageIndex> pages = Single.create(new SingleOnSubscribe<SoraPageIndex>() {
            public final void subscribe(@NotNull SingleEmitter<SoraPageIndex> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (!it.isDisposed()) {
                    // Sora number and highlight range are read when a subscriber runs this, not
                    // when the Single is built.
                    SoraPageIndex index = pageIndexBuilder.buildPageIndex(SoraViewModel.this.getCurrentSora().getSoraNum(), SoraViewModel.this.getHighlightStart(), SoraViewModel.this.getHighlightEnd());
                    it.onSuccess(index);
                }
            }
        }).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(pages, "Single.create<SoraPageAy…scribeOn(Schedulers.io())");
        this.pagesSingle = pages;
        this.soraList = CollectionsKt.emptyList();
        this.readersLiveData = new MutableLiveData<>();
        this.playerStatusLiveData = new MutableLiveData<>();
        // Receives callbacks from the player client. A connection refreshes all player state, a
        // status change is posted, each clip is turned into a page-aware highlight, and an error
        // shows a toast.
        this.playerListener = new PlayerListener() {
            public void onConnected() {
                onPlayerUpdate();
            }

            public void onError(@NotNull ExoPlaybackException error) {
                Intrinsics.checkNotNullParameter(error, "error");
                Toast.makeText(getApplication(), "Error", Toast.LENGTH_SHORT).show();
            }

            public void onSoundClip(@NotNull SoundClip soundClip) {
                Intrinsics.checkNotNullParameter(soundClip, "soundClip");
                MediaInfo mediaInfo = getMediaPlayer().getMediaInfo();
                // Clips are ignored unless the loaded media is for the sora on screen.
                if (mediaInfo != null && getCurrentSora().getSoraNum() == mediaInfo.getId()) {
                    MutableLiveData<PlayerHighlightStatus> highlightLiveData = getPlayerHighlightStatusLiveData();
                    PlayerHighlightStatus current = highlightLiveData != null ? highlightLiveData.getValue() : null;
                    PlayerHighlightStatus status;
                    if (current != null) {
                        // A copy is posted instead of the existing status object being changed in
                        // place.
                        status = current.copy(current.component1(), current.component2(), current.component3());
                    } else {
                        status = new PlayerHighlightStatus();
                        status.setSoraNum(getCurrentSora().getSoraNum());
                    }

                    status.setAyaNum(soundClip.getClipNumber());
                    MutableLiveData<SoraPageIndex> pagesLiveData = getPagesMapLiveData();
                    if (pagesLiveData != null) {
                        SoraPageIndex pageIndex = pagesLiveData.getValue();
                        if (pageIndex != null) {
                            Integer page = (Integer) pageIndex.getAyaPageMap().get(status.readAyaNum());
                            // Without a page for the aya, no highlight is posted and no analytics
                            // event is sent.
                            if (page != null) {
                                status.setPageNum(page);
                                getPlayerHighlightStatusLiveData().setValue(status);
                                QuraaRecord item = getCurrentReadingItem();
                                if (item != null) {
                                    long currentTime = System.currentTimeMillis();
                                    // Throttles logging to one event per 500 ms. With clips at
                                    // 1000, 1300 and 1600 ms, the first and third are logged.
                                    if (currentTime - lastPlayedTime >= 500L) {
                                        lastPlayedTime = currentTime;
                                        getAnalyticsTracker().logReaderPlayed(item, getCurrentSora());
                                    }
                                }
                            }
                        }
                    }
                }

            }

            public void onPlayerStatus(@NotNull PlayerStatus playerStatus) {
                Intrinsics.checkNotNullParameter(playerStatus, "playerStatus");
                getPlayerStatusLiveData().setValue(playerStatus);
            }

            public void onDisconnected() {
            }
        };
        Application playerApp = this.getApplication();
        Intrinsics.checkNotNullExpressionValue(playerApp, "getApplication()");
        Class<MyPlayerService> serviceClass = MyPlayerService.class;
        // The client is bound to MyPlayerService and sends every player event to playerListener.
        this.mediaPlayer = new PlayerClient(playerApp, serviceClass, this.playerListener);
        this.manhagDao = ManhagDatabase.Companion.getInstance(app).getManhagDao();
    }
}
