package calvodex;

import android.media.MediaPlayer;
import android.view.View;

import app.audio.AppUtilsKt;

import i.y2.u.k0;

import k.c.a.d_2;

public final class ClickSoundKt {
    public static final void setClickListenerWithSound(@d_2 View $this$setOnClickListenerWithSound, int soundRes, @d_2 View.OnClickListener onClickListener) {
        k0.p($this$setOnClickListenerWithSound, "$this$setOnClickListenerWithSound");
        k0.p(onClickListener, "onClickListener");
        // Nothing is registered: onClickListener runs at once, whether or not a sound plays. A new
        // MediaPlayer is created for each call while sounds are enabled.
        if (AppUtilsKt.isButtonSoundEnabled($this$setOnClickListenerWithSound.getContext())) {
            MediaPlayer mediaPlayer = MediaPlayer.create($this$setOnClickListenerWithSound.getContext(), soundRes);
            mediaPlayer.start();
        }

        onClickListener.onClick($this$setOnClickListenerWithSound);
    }
}
