package app.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import e.g.a.b.k_2;

import k.a.a.m;
import k.a.a.r;

public final class PlayerClient {

@k.c.a.d_2
public final Context context;

@k.c.a.e_2
public PlayerService service;

@k.c.a.d_2
public final Class<?> serviceClass;

@k.c.a.d_2
public final PlayerListener listener;

public boolean connected;

@k.c.a.e_2
public final SoundClip getSoundClip() {

    return service != null ? service.getCurrentSoundClip() : null;
}

@k.c.a.e_2
public final MediaInfo getMediaInfo() {

    return service != null ? service.getMediaInfo() : null;
}

/**
 * With no service, or when the service reports null, this returns a fresh "playing" status, even
 * while not connected.
 */
@k.c.a.d_2
public final PlayerStatus getPlayerStatus() {

    PlayerStatus status;

    if (service != null) {

        status = service.getPlayerStatus();

        if (status != null) {
            return status;
        }
    }

    status = new PlayerStatus(PlayerStatus.Companion.getStatusPlaying());

    return status;
}

public PlayerClient(@k.c.a.d_2 Context context,
                    @k.c.a.d_2 Class<?> serviceClass,
                    @k.c.a.d_2 PlayerListener listener) {
    this.context = context;
    this.serviceClass = serviceClass;
    this.listener = listener;
}

@m(
        threadMode = r.MAIN
)
public final void onPlayerStatus(@k.c.a.d_2 PlayerStatus playerStatus) {
    this.listener.onPlayerStatus(playerStatus);
}

@m(
        threadMode = r.MAIN
)
public final void onSoundClip(@k.c.a.d_2 SoundClip soundClip) {
    this.listener.onSoundClip(soundClip);
}

@m(
        threadMode =  r.MAIN
)
public final void onError(@k.c.a.d_2 k_2 error) {
    this.listener.onError(error);
}

public final ServiceConnection connection = (ServiceConnection)(new ServiceConnection() {

@Override
public void onServiceConnected(@k.c.a.d_2 ComponentName className, @k.c.a.d_2 IBinder service) {

    // The bound service must return a PlayerService.PlayerBinder, otherwise this cast throws
    // ClassCastException.
    PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder)service;

    PlayerClient.this.setService(binder.getService());
    // The flag is set before the listener runs, so onConnected already sees isConnected() as true.
    PlayerClient.this.connected = true;
    PlayerClient.this.getListener().onConnected();
}

@Override
public void onServiceDisconnected(@k.c.a.d_2 ComponentName className) {
    PlayerClient.this.connected = false;
    PlayerClient.this.getListener().onDisconnected();
}
});

public final void connect() {
    Intent i = new Intent(this.context, this.serviceClass);

    // Flag 1 is Context.BIND_AUTO_CREATE, which creates the service if it is not running.
    this.context.bindService(i, this.connection, 1);

    if (!k.a.a.c_2.f().o(this)) {
        k.a.a.c_2.f().v(this);
    }
}

public final void disconnect() {

    // Android throws IllegalArgumentException if this connection is not currently bound, for
    // example when disconnect is called twice.
    context.unbindService(connection);

    k.a.a.c_2.f().A(this);

    connected = false;

}

/**
 * Commands go through startService, so they reach the service even without a binding and may start
 * it.
 */
public final void play() {

    Intent i = new Intent(this.context, this.serviceClass);
    i.setAction(PlayerService.ServiceActions.getActionPlay());

    this.context.startService(i);

}

public final void load(@k.c.a.d_2 MediaInfo mediaInfo) {

    Intent i = new Intent(this.context, this.serviceClass);

    i.setAction(PlayerService.ServiceActions.getActionLoad());
    i.putExtra(PlayerService.ServiceActions.getMediaInfoExtra(), mediaInfo);

    this.context.startService(i);

}

public final void pause() {

    Intent i = new Intent(this.context, this.serviceClass);
    i.setAction(PlayerService.ServiceActions.getActionPause());
    this.context.startService(i);

}

public final void stop() {

    Intent i = new Intent(this.context, this.serviceClass);
    i.setAction(PlayerService.ServiceActions.getActionStop());
    this.context.startService(i);

}

@k.c.a.d_2
public final Context getContext() {
    return this.context;
}

@k.c.a.d_2
public final Class<?> getServiceClass() {
    return this.serviceClass;
}

@k.c.a.d_2
public final PlayerListener getListener() {
    return this.listener;
}

public final void setService(@k.c.a.e_2 PlayerService service) {
    this.service = service;
}

@k.c.a.e_2
public final PlayerService getService() {
    return this.service;
}

public final boolean isConnected() {
    return this.connected;
}

}
