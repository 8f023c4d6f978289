package calvodex;

import android.media.MediaPlayer;
import android.view.View;

import app.audio.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ClickSoundKt {
    public static final void setClickListenerWithSound(@NotNull View $this$setOnClickListenerWithSound, int soundRes, @NotNull View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter($this$setOnClickListenerWithSound, "$this$setOnClickListenerWithSound");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        // Nothing is registered: onClickListener runs at once, whether or not a sound plays. A new
        // MediaPlayer is created for each call while sounds are enabled.
        if (AppUtilsKt.isButtonSoundEnabled($this$setOnClickListenerWithSound.getContext())) {
            MediaPlayer mediaPlayer = MediaPlayer.create($this$setOnClickListenerWithSound.getContext(), soundRes);
            mediaPlayer.start();
        }

        onClickListener.onClick($this$setOnClickListenerWithSound);
    }
}
