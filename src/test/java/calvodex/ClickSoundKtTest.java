/*
 * Tests two helpers that pair a click listener with a sound:
 * ClickSoundKt.setClickListenerWithSound with a given raw resource, and
 * AppUtilsKt.setOnClickListenerWithSound. Both must create no MediaPlayer before a click. On each
 * click they must create and start a player and still pass the view to the listener. Each player
 * must be released once the clock moves 300 ms, past the 200 given to soundsLast.
 */
package calvodex;

import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.renlatec.qurandeaf.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.audio.AppUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ClickSoundKtTest {
    @Test
    public void registersTheListenerAndPlaysTheSoundOnEachClick() {
        soundsLast(200);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener collects the shadow of every MediaPlayer made from here on, so the
        // list's size counts the players created.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View view = new View(RuntimeEnvironment.getApplication());
        List<View> clicks = new ArrayList<>();

        ClickSoundKt.setClickListenerWithSound(view, R.raw.button_sound, clicks::add);
        assertTrue(clicks.isEmpty());
        assertTrue(players.isEmpty());

        view.performClick();
        view.performClick();
        assertEquals(2, clicks.size());
        assertSame(view, clicks.get(0));
        assertEquals(2, players.size());
        // Two clicks gave two players, so no player is reused between clicks, and the second one
        // is started right after its click.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // Each sound's player is released when it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void theAppsButtonSoundMakesAPlayerPerClickAndReleasesIt() {
        soundsLast(200);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        View view = new View(RuntimeEnvironment.getApplication());
        List<View> clicks = new ArrayList<>();

        AppUtilsKt.setOnClickListenerWithSound(view, (View.OnClickListener) clicks::add);
        assertTrue(players.isEmpty());
        view.performClick();
        assertEquals(1, clicks.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // The same 300 ms step ends this helper's single player.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }
}
