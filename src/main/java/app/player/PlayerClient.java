/*
 * Lets a screen drive a bound player service and hear back from it. connect binds the service and
 * registers on the default EventBus. Once the binding reports in, the status, media and clip
 * getters read from the service. Status, clip and error events posted on the bus reach the
 * listener on the main thread. The play, load, pause and stop commands do not use the binding:
 * each sends an Intent carrying an action to startService.
 */
package app.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.exoplayer2.ExoPlaybackException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerClient {

@NotNull
public final Context context;

@Nullable
public PlayerService service;

@NotNull
public final Class<?> serviceClass;

@NotNull
public final PlayerListener listener;

public boolean connected;

@Nullable
public final SoundClip getSoundClip() {

    // The service stays null until onServiceConnected has stored it.
    return service != null ? service.getCurrentSoundClip() : null;
}

@Nullable
public final MediaInfo getMediaInfo() {

    return service != null ? service.getMediaInfo() : null;
}

/**
 * With no service, or when the service reports null, this returns a fresh "stopped" status.
 */
@NotNull
public final PlayerStatus getPlayerStatus() {

    PlayerStatus status;

    if (service != null) {

        status = service.getPlayerStatus();

        if (status != null) {
            return status;
        }
    }

    // The fallback has code 3 and is a new object on each call, so compare statuses with equals,
    // not ==.
    status = new PlayerStatus(PlayerStatus.Companion.getStatusStopped());

    return status;
}

public PlayerClient(@NotNull Context context,
                    @NotNull Class<?> serviceClass,
                    @NotNull PlayerListener listener) {
    this.context = context;
    this.serviceClass = serviceClass;
    this.listener = listener;
}

@Subscribe(
        threadMode = ThreadMode.MAIN
)
public final void onPlayerStatus(@NotNull PlayerStatus playerStatus) {
    this.listener.onPlayerStatus(playerStatus);
}

@Subscribe(
        threadMode = ThreadMode.MAIN
)
public final void onSoundClip(@NotNull SoundClip soundClip) {
    this.listener.onSoundClip(soundClip);
}

@Subscribe(
        threadMode =  ThreadMode.MAIN
)
public final void onError(@NotNull ExoPlaybackException error) {
    this.listener.onError(error);
}

public final ServiceConnection connection = new ServiceConnection() {

@Override
public void onServiceConnected(@NotNull ComponentName className, @NotNull IBinder service) {

    // Assumes the service returns its own PlayerBinder; any other IBinder throws
    // ClassCastException here.
    PlayerService.PlayerBinder binder = (PlayerService.PlayerBinder)service;

    // The service is stored before connected and onConnected, so the listener can use the getters
    // straight away.
    PlayerClient.this.setService(binder.getService());
    PlayerClient.this.connected = true;
    PlayerClient.this.getListener().onConnected();
}

@Override
public void onServiceDisconnected(@NotNull ComponentName className) {
    PlayerClient.this.connected = false;
    PlayerClient.this.getListener().onDisconnected();
}
};

public final void connect() {
    Intent intent = new Intent(this.context, this.serviceClass);

    // BIND_AUTO_CREATE creates the service if it is not running.
    this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);

    // EventBus rejects registering the same subscriber twice, so a repeated connect call only
    // binds again.
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
    }
}

public final void disconnect() {

    // Expects a prior connect; unbinding a connection that was never bound throws
    // IllegalArgumentException.
    context.unbindService(connection);

    EventBus.getDefault().unregister(this);

    connected = false;

}

public final void play() {

    Intent intent = new Intent(this.context, this.serviceClass);
    intent.setAction(PlayerService.ServiceActions.getActionPlay());

    // startService starts the service if needed and hands it the action.
    this.context.startService(intent);

}

public final void load(@NotNull MediaInfo mediaInfo) {

    Intent intent = new Intent(this.context, this.serviceClass);

    intent.setAction(PlayerService.ServiceActions.getActionLoad());
    // MediaInfo goes in as a Serializable extra, so its clip list must be serializable too.
    intent.putExtra(PlayerService.ServiceActions.getMediaInfoExtra(), mediaInfo);

    this.context.startService(intent);

}

public final void pause() {

    Intent intent = new Intent(this.context, this.serviceClass);
    intent.setAction(PlayerService.ServiceActions.getActionPause());
    this.context.startService(intent);

}

public final void stop() {

    Intent intent = new Intent(this.context, this.serviceClass);
    intent.setAction(PlayerService.ServiceActions.getActionStop());
    this.context.startService(intent);

}

@NotNull
public final Context getContext() {
    return this.context;
}

@NotNull
public final Class<?> getServiceClass() {
    return this.serviceClass;
}

@NotNull
public final PlayerListener getListener() {
    return this.listener;
}

public final void setService(@Nullable PlayerService service) {
    this.service = service;
}

@Nullable
public final PlayerService getService() {
    return this.service;
}

public final boolean isConnected() {
    return this.connected;
}

}
