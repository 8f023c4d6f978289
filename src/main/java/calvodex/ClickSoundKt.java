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
        // Registers the listener: each click plays the sound first while sounds are enabled (a new
        // MediaPlayer for each click, released when the sound ends), then onClickListener runs.
        $this$setOnClickListenerWithSound.setOnClickListener(v -> {
        if (AppUtilsKt.isButtonSoundEnabled($this$setOnClickListenerWithSound.getContext())) {
            MediaPlayer mediaPlayer = MediaPlayer.create($this$setOnClickListenerWithSound.getContext(), soundRes);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }

        onClickListener.onClick($this$setOnClickListenerWithSound);
        });
    }
}
