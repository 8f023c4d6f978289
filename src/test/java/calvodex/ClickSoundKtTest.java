package calvodex;

import static com.renlatec.qurandeaf.TestSupport.soundsLast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renlatec.qurandeaf.R;

import java.util.ArrayList;
import java.util.List;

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
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }
}
