/*
 * Playback runs as a state machine driven by four flags and counters. prepared, introDone and
 * rangeStarted gate startRangeWhenReady, which is reached both from the range player's onPrepared
 * and from the intro's completion, so the range starts only once both are done. A main-thread
 * Handler polls the position every 100 ms while the range plays, to post clip changes and to
 * detect the range end. onRangeEnd then either seeks back for another loop or marks the status
 * completed. releasePlayers is the single teardown path, and load, stop, fail and onDestroy all go
 * through it.
 */
package app.player;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;

import org.greenrobot.eventbus.EventBus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Plays a MediaInfo on the platform MediaPlayer: the intro sound first where one is set, then the
 * file or stream from the first clip's start to the last clip's end, loopCount times (0 or less
 * repeats without end). The current SoundClip and every PlayerStatus change are posted on EventBus
 * as the position passes each clip; errors are posted as ExoPlaybackException. Commands arrive as
 * the ServiceActions actions through startService; clients bind for the PlayerBinder.
 */
public abstract class PlayerService extends Service {

    /**
     * The same id is passed to every startForeground call, so a new notification replaces the one
     * already shown.
     */
    private static final int NOTIFICATION_ID = 22222;
    /**
     * Clip changes and the range end are noticed up to about this many milliseconds late.
     */
    private static final long POSITION_POLL_MS = 100L;

    @Nullable
    private MediaInfo mediaInfo;

    @Nullable
    private SoundClip currentSoundClip;

    /**
     * Starts as stopped. Every later change goes through setStatus, which also posts the new
     * status.
     */
    @Nullable
    private PlayerStatus playerStatus = new PlayerStatus(PlayerStatus.getStatusStopped());

    @Nullable
    private MediaPlayer player;

    @Nullable
    private MediaPlayer introPlayer;

    /**
     * prepared is set by onPrepared. introDone is false only while an intro player exists.
     * rangeStarted is set once the first seek to the range start has been made.
     */
    private boolean prepared;
    private boolean introDone;
    private boolean rangeStarted;
    /**
     * Counts finished plays of the range since the last load or the last replay from the completed
     * state.
     */
    private int playedLoops;

    /**
     * Poll runnables are posted to the main thread's looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable positionPoll = new Runnable() {
        @Override
        public void run() {
            checkPosition();
        }
    };

    private final PlayerBinder binder = new PlayerBinder();

    @NotNull
    public abstract Notification getNotification(@NotNull MediaInfo mediaInfo, @NotNull PlayerStatus playerStatus);

    @Nullable
    public final SoundClip getCurrentSoundClip() {
        return currentSoundClip;
    }

    @Nullable
    public final MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    @Nullable
    public final PlayerStatus getPlayerStatus() {
        return playerStatus;
    }

    @Override
    @NotNull
    public IBinder onBind(@NotNull Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // The intent may be null. A missing or unknown action is ignored, but the call still
        // returns normally.
        String action = intent != null ? intent.getAction() : null;
        if (ServiceActions.getActionLoad().equals(action)) {
            // A load action without the MediaInfo extra does nothing.
            MediaInfo info = (MediaInfo) intent.getSerializableExtra(ServiceActions.getMediaInfoExtra());
            if (info != null) {
                load(info);
            }
        } else if (ServiceActions.getActionPlay().equals(action)) {
            play();
        } else if (ServiceActions.getActionPause().equals(action)) {
            pause();
        } else if (ServiceActions.getActionStop().equals(action)) {
            stop();
        }
        // START_NOT_STICKY means the system does not restart the service by itself after killing
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        releasePlayers();
        super.onDestroy();
    }

    /** Replaces what plays with info and starts it: the intro first, then the range. */
    private void load(@NotNull MediaInfo info) {
        // Releasing first stops any earlier intro or range and removes its pending poll before the
        // new media is set up.
        releasePlayers();
        mediaInfo = info;
        currentSoundClip = null;
        playedLoops = 0;
        prepared = false;
        rangeStarted = false;
        // Set to true by default; it becomes false below only when an intro player is actually
        // created.
        introDone = true;

        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returning true marks the error as handled, so MediaPlayer does not call
                // onCompletion afterwards.
                fail(new ExoPlaybackException("MediaPlayer error " + what + "/" + extra, null));
                return true;
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The file ending before the last clip's end counts as the end of one play of the
                // range.
                onRangeEnd();
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                startRangeWhenReady();
            }
        });
        try {
            mediaPlayer.setDataSource(info.getPath());
            // Preparation is asynchronous; onPrepared arrives later and calls startRangeWhenReady.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // When the source cannot be opened, the intro is never started.
            fail(new ExoPlaybackException("Cannot open " + info.getPath(), e));
            return;
        }

        Integer introSound = info.getIntroSound();
        if (introSound != null) {
            // MediaPlayer.create returns null when the resource cannot be played. In that case
            // introDone stays true and the range starts as soon as it is prepared.
            MediaPlayer intro = MediaPlayer.create(this, introSound);
            if (intro != null) {
                introDone = false;
                introPlayer = intro;
                intro.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        releaseIntro();
                        introDone = true;
                        startRangeWhenReady();
                    }
                });
                intro.start();
            }
        }

        // The status becomes playing before preparation ends, so startRangeWhenReady will start
        // playback when it runs.
        setStatus(PlayerStatus.getStatusPlaying());
        startForeground(NOTIFICATION_ID, getNotification(info, playerStatus));
    }

    private void startRangeWhenReady() {
        MediaPlayer mediaPlayer = player;
        // Whichever of onPrepared or the intro's completion comes last gets past this check.
        // rangeStarted stops a second seek if the method is called again.
        if (mediaPlayer == null || !prepared || !introDone || rangeStarted) {
            return;
        }
        rangeStarted = true;
        mediaPlayer.seekTo((int) rangeStartTime());
        // When playback was paused during preparation or the intro, the player only seeks here;
        // play() starts it later.
        if (playerStatus != null && playerStatus.getStatus() == PlayerStatus.getStatusPlaying()) {
            mediaPlayer.start();
            schedulePoll();
        }
    }

    /** Resumes after a pause, or plays the loaded media again from its start after a stop or the end. */
    private void play() {
        MediaInfo info = mediaInfo;
        // Does nothing while already playing or when nothing has ever been loaded.
        if (info == null || playerStatus == null || playerStatus.getStatus() == PlayerStatus.getStatusPlaying()) {
            return;
        }
        // After stop or fail, the players are released but mediaInfo is kept, so play reloads it
        // from scratch, intro included.
        if (player == null) {
            load(info);
            return;
        }
        // After completion, the loop count is reset and the range starts again from its first
        // clip.
        if (playerStatus.getStatus() == PlayerStatus.getStatusCompleted()) {
            playedLoops = 0;
            currentSoundClip = null;
            player.seekTo((int) rangeStartTime());
        }
        setStatus(PlayerStatus.getStatusPlaying());
        startForeground(NOTIFICATION_ID, getNotification(info, playerStatus));
        // While the intro is still pending, play resumes the intro, and the intro's completion
        // then starts the range.
        if (introPlayer != null) {
            introPlayer.start();
        } else if (rangeStarted) {
            player.start();
            schedulePoll();
        } else {
            // The range player is still preparing; startRangeWhenReady returns early until
            // prepared is true.
            startRangeWhenReady();
        }
    }

    private void pause() {
        if (playerStatus == null || playerStatus.getStatus() != PlayerStatus.getStatusPlaying()) {
            return;
        }
        // No poll runs while paused; play or startRangeWhenReady schedules a new one.
        handler.removeCallbacks(positionPoll);
        if (introPlayer != null) {
            introPlayer.pause();
        } else if (player != null && rangeStarted) {
            player.pause();
        }
        setStatus(PlayerStatus.getStatusPaused());
        // Passing false leaves the notification showing while playback is paused.
        stopForeground(false);
    }

    private void stop() {
        // Unlike fail, stop also calls stopSelf. mediaInfo is kept in both cases.
        releasePlayers();
        currentSoundClip = null;
        setStatus(PlayerStatus.getStatusStopped());
        stopForeground(true);
        stopSelf();
    }

    /**
     * The error is posted before the stopped status, so subscribers see the cause first.
     */
    private void fail(@NotNull ExoPlaybackException error) {
        releasePlayers();
        currentSoundClip = null;
        EventBus.getDefault().post(error);
        setStatus(PlayerStatus.getStatusStopped());
        stopForeground(true);
    }

    private void schedulePoll() {
        // The old callback is removed before the new one is posted, so at most one poll is ever
        // pending.
        handler.removeCallbacks(positionPoll);
        handler.postDelayed(positionPoll, POSITION_POLL_MS);
    }

    /** Posts the clip the position is in when it changes, and ends the range after the last clip. */
    private void checkPosition() {
        MediaPlayer mediaPlayer = player;
        MediaInfo info = mediaInfo;
        if (mediaPlayer == null || info == null || !mediaPlayer.isPlaying()) {
            return;
        }
        long position = mediaPlayer.getCurrentPosition();
        List<SoundClip> clips = info.getClipList();
        // The file may run past the range, so the end is found by position. Example: with clips
        // 0–4000 and 4000–9000 ms, a position of 9050 ends the range.
        if (!clips.isEmpty() && position >= clips.get(clips.size() - 1).getTimeTo()) {
            onRangeEnd();
            return;
        }
        for (SoundClip clip : clips) {
            // Each clip covers the half-open interval [timeFrom, timeTo). A position that falls in
            // a gap between clips posts nothing and leaves currentSoundClip as it was.
            if (position >= clip.getTimeFrom() && position < clip.getTimeTo()) {
                // The equals check means each clip is posted once each time the position enters
                // it, not on every poll.
                if (!clip.equals(currentSoundClip)) {
                    currentSoundClip = clip;
                    EventBus.getDefault().post(clip);
                }
                break;
            }
        }
        schedulePoll();
    }

    /** One play of the range is over: play it again while loops remain, else complete. */
    private void onRangeEnd() {
        MediaPlayer mediaPlayer = player;
        MediaInfo info = mediaInfo;
        if (mediaPlayer == null || info == null) {
            return;
        }
        handler.removeCallbacks(positionPoll);
        // Example with a loop count of 3: after the first end, 1 < 3, so it replays; after the
        // second, 2 < 3, so it replays; after the third, it completes. A count of 0 or less always
        // replays.
        playedLoops++;
        if (info.getLoopCount() <= 0 || playedLoops < info.getLoopCount()) {
            currentSoundClip = null;
            mediaPlayer.seekTo((int) rangeStartTime());
            mediaPlayer.start();
            schedulePoll();
            return;
        }
        // When the end comes through onCompletion, the player is already stopped; pausing is
        // needed only when the poll finds the end.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        // The player is kept, so play() can seek back and start again.
        setStatus(PlayerStatus.getStatusCompleted());
        stopForeground(true);
    }

    private long rangeStartTime() {
        MediaInfo info = mediaInfo;
        if (info == null || info.getClipList().isEmpty()) {
            // With no clips the range starts at 0, and checkPosition never ends it early; only the
            // file's completion does.
            return 0L;
        }
        // seekTo takes milliseconds as an int, so clip times are used as milliseconds and
        // truncated by the cast.
        return info.getClipList().get(0).getTimeFrom();
    }

    private void setStatus(int status) {
        // A new PlayerStatus object is made for each change, and each one is posted.
        playerStatus = new PlayerStatus(status);
        EventBus.getDefault().post(playerStatus);
    }

    private void releaseIntro() {
        if (introPlayer != null) {
            introPlayer.release();
            introPlayer = null;
        }
    }

    private void releasePlayers() {
        handler.removeCallbacks(positionPoll);
        releaseIntro();
        if (player != null) {
            player.release();
            player = null;
        }
        // These are reset so that the next player must be prepared, and its range started, anew.
        prepared = false;
        rangeStarted = false;
    }

    /**
     * Binding returns the running service instance itself, so callers can read its state directly.
     */
    public final class PlayerBinder extends Binder {
        @NotNull
        public final PlayerService getService() {
            return PlayerService.this;
        }
    }

    /** The actions and the extra a client sends to the service. */
    public static final class ServiceActions {
        private static final String ACTION_PLAY = "app.player.action.PLAY";
        private static final String ACTION_LOAD = "app.player.action.LOAD";
        private static final String ACTION_PAUSE = "app.player.action.PAUSE";
        private static final String ACTION_STOP = "app.player.action.STOP";
        private static final String MEDIA_INFO_EXTRA = "app.player.extra.MEDIA_INFO";

        private ServiceActions() {
        }

        @NotNull
        public static String getActionPlay() {
            return ACTION_PLAY;
        }

        @NotNull
        public static String getActionLoad() {
            return ACTION_LOAD;
        }

        @NotNull
        public static String getActionPause() {
            return ACTION_PAUSE;
        }

        @NotNull
        public static String getActionStop() {
            return ACTION_STOP;
        }

        @NotNull
        public static String getMediaInfoExtra() {
            return MEDIA_INFO_EXTRA;
        }
    }
}
