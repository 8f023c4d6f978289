/*
 * Callbacks a PlayerClient makes when the binding is made or lost, on playback errors, on status
 * changes and for the current clip.
 */
package app.player;

import com.google.android.exoplayer2.ExoPlaybackException;

import org.jetbrains.annotations.NotNull;

public interface PlayerListener {

    void onConnected();

    void onDisconnected();

    void onError(@NotNull ExoPlaybackException error);

    void onPlayerStatus(@NotNull PlayerStatus playerStatus);

    void onSoundClip(@NotNull SoundClip soundClip);

}
