/*
 * Wraps another click listener so that a short sound resource can play before the click is
 * forwarded. Whether sound plays is read from the app setting once, in the constructor. A change
 * to that setting therefore has no effect on a listener that already exists.
 */
package app.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class ClickSoundListener implements View.OnClickListener {
    @NonNull
    public final View.OnClickListener clickListener;
    public MediaPlayer player;
    public final int soundResId;
    public boolean soundEnabled;

    @Override
    public void onClick(@Nullable View v) {
        // The wrapped listener always runs, with or without sound. MediaPlayer.start returns at
        // once, so the forwarded click is not delayed by playback.
        if(soundEnabled) {
            playSound();
        }

        clickListener.onClick(v);
    }

    private void playSound() {
        // A player for each click, released when the sound ends.
        player = MediaPlayer.create(context, soundResId);
        // Releasing on completion frees each player once its sound finishes.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    @NonNull
    public final Context getContext() {
        return context;
    }

    @NonNull
    public final Context context;

    public final int getSoundResId() {
        return this.soundResId;
    }

    @NonNull
    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public ClickSoundListener(@NonNull Context context, int soundResId, @NonNull View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onClickListener, "onClickListener");
        this.context = context;
        this.soundResId = soundResId;
        this.clickListener = onClickListener;
        // The setting is read only here, so it stays fixed for this listener's lifetime.
        this.soundEnabled = AppUtilsKt.isButtonSoundEnabled(this.context);
    }
}
