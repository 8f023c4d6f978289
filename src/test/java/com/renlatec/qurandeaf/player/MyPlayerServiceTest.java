/*
 * Drives MyPlayerService through PlayerClient under Robolectric, with the service created by a
 * ServiceController and bound through the application shadow. Media lengths are fixed through
 * ShadowMediaPlayer: one second for every source, and thirty seconds for the sura audio. The local
 * idle helper hands each started-service intent to the controller and then advances the main
 * looper's clock, so playback progress follows simulated time. Listener callbacks collect clip
 * numbers and errors for the assertions.
 */
package com.renlatec.qurandeaf.player;

import static com.renlatec.qurandeaf.TestSupport.bindPlayerService;
import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.renlatec.qurandeaf.R;

import app.player.MediaInfo;
import app.player.PlayerClient;
import app.player.PlayerListener;
import app.player.PlayerStatus;
import app.player.SoundClip;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** MyPlayerService driven through PlayerClient, the way SoraViewModel drives it. */
@RunWith(RobolectricTestRunner.class)
public class MyPlayerServiceTest {
    /**
     * Registered with a 30000 ms length, so the clips between 4000 and 12000 fall inside it.
     */
    private static final String AUDIO = "/data/readers/1/112.mp3";

    private Application app;
    private ServiceController<MyPlayerService> controller;
    private PlayerClient client;
    private final List<Integer> clips = new ArrayList<>();
    private final List<ExoPlaybackException> errors = new ArrayList<>();

    @Before
    public void setUp() {
        // the intro sounds last 1 s, the sora's audio 30 s
        soundsLast(1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(30000, 0));
        app = RuntimeEnvironment.getApplication();
        // Only create() runs here; start commands arrive later through idle, as the client
        // requests them.
        controller = Robolectric.buildService(MyPlayerService.class).create();
        // This must run before connect(), so the client's bind receives this service's binder.
        bindPlayerService(controller.get());
        client = new PlayerClient(app, MyPlayerService.class, new PlayerListener() {
            public void onConnected() { }
            public void onDisconnected() { }
            public void onError(ExoPlaybackException error) { errors.add(error); }
            public void onPlayerStatus(PlayerStatus playerStatus) { }
            public void onSoundClip(SoundClip soundClip) { clips.add(soundClip.getClipNumber()); }
        });
        client.connect();
        // Delivers any start requests the connect produced.
        idle(0);
    }

    @After
    public void tearDown() {
        client.disconnect();
        controller.destroy();
    }

    /** Hands what the client started to the service, as the system does, and runs the clock. */
    private void idle(long millis) {
        Intent intent;
        // Drains every queued start intent, each becoming a startCommand on the same service
        // instance.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            controller.withIntent(intent).startCommand(0, 1);
        }
        // idleFor advances the looper clock by the given time and runs tasks due within it; with 0
        // only already-due tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MediaInfo media(int loopCount) {
        // Clip 2 runs from 4000 to 8000 and clip 3 from 8000 to 12000, so one pass lasts 8000 ms.
        MediaInfo info = new MediaInfo(112, AUDIO, true,
                Arrays.asList(new SoundClip(2, 4000, 8000), new SoundClip(3, 8000, 12000)));
        info.setLoopCount(loopCount);
        // The intro sound plays before the clips, lasting 1000 ms as set by soundsLast.
        info.setIntroSound(R.raw.est3aza_sound);
        return info;
    }

    @Test
    public void loopCountZeroRepeatsWithoutEnd() {
        client.load(media(0));
        // A 1000 ms intro plus five 8000 ms passes leaves time for ten clip reports alternating 2
        // and 3.
        idle(1000 + 8000 * 5);
        assertEquals(Arrays.asList(2, 3, 2, 3, 2, 3, 2, 3, 2, 3), clips.subList(0, 10));
        assertEquals(PlayerStatus.getStatusPlaying(), client.getPlayerStatus().getStatus());
    }

    @Test
    public void playAfterTheEndStartsTheRangeAgain() {
        client.load(media(1));
        // With loop count 1, one pass takes 1000 + 8000 ms; the extra 1000 ms lets the end be
        // reached and reported as completed.
        idle(1000 + 9000);
        assertEquals(PlayerStatus.getStatusCompleted(), client.getPlayerStatus().getStatus());
        client.play();
        // 4500 ms covers clip 2's 4000 ms and the start of clip 3, so both are reported a second
        // time.
        idle(4500);
        assertEquals(Arrays.asList(2, 3, 2, 3), clips);
    }

    @Test
    public void aClientNotYetConnectedReportsStopped() {
        // This client shares the listener but never calls connect, so its status comes without any
        // service.
        PlayerClient unconnected = new PlayerClient(app, MyPlayerService.class, client.getListener());
        assertEquals(PlayerStatus.getStatusStopped(), unconnected.getPlayerStatus().getStatus());
    }

    @Test
    public void anUnreadableSourceIsReportedAsAnError() {
        // Setting this data source makes the shadow MediaPlayer throw the given IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://127.0.0.1:1/readers/1/112.mp3"), new IOException("refused"));
        MediaInfo info = new MediaInfo(112, "http://127.0.0.1:1/readers/1/112.mp3", false,
                Arrays.asList(new SoundClip(1, 0, 4000)));
        client.load(info);
        idle(5000);
        // Exactly one error arrives, carrying a cause; the status is stopped and no clip was
        // reported.
        assertEquals(1, errors.size());
        assertNotNull(errors.get(0).getCause());
        assertEquals(PlayerStatus.getStatusStopped(), client.getPlayerStatus().getStatus());
        assertTrue(clips.isEmpty());
    }
}
