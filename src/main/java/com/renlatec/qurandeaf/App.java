package com.renlatec.qurandeaf;

import android.app.Application;

import app.player.PlayerSubscriberIndex;

import org.greenrobot.eventbus.EventBus;

/**
 * Installs the player's subscriber index into the default EventBus when the app starts.
 */
public final class App extends Application {
    // The default EventBus may be installed once per process; a test host creates the
    // application again in the same process.
    private static boolean eventBusInstalled;

    @Override
    public void onCreate() {
        super.onCreate();
        if (!eventBusInstalled) {
            // Adding the index first lets the default bus find subscriber methods without
            // reflection; installing a second default bus throws, hence the flag.
            EventBus.builder().addIndex(new PlayerSubscriberIndex()).installDefaultEventBus();
            eventBusInstalled = true;
        }
    }
}
