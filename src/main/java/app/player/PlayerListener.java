package app.player;

import e.g.a.b.k_2;

/**
 * Event callbacks arrive through PlayerClient, whose handlers run on the main thread.
 */
public interface PlayerListener {

    void onConnected();

    void onDisconnected();

    void onError(@k.c.a.d_2 k_2 error);

    void onPlayerStatus(@k.c.a.d_2 PlayerStatus playerStatus);

    void onSoundClip(@k.c.a.d_2 SoundClip soundClip);

}
