package com.renlatec.qurandeaf.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.renlatec.qurandeaf.R;
import com.renlatec.qurandeaf.ui.sora.SoraActivity;

import d.j.d.p;

import app.player.MediaInfo;
import app.player.PlayerService;
import app.player.PlayerStatus;

import i.e0;
import i.y2.u.k0;
import i.y2.u.w;

import k.c.a.d_2;

@e0(bv = {1, 0, 3}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \f2\u00020\u0001:\u0001\fB\u0007\u00a2\u0006\u0004\b\n\u0010\u000bJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\t\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\t\u0010\b\u00a8\u0006\r"}, d2 = {"Lcom/renlatec/qurandeaf/player/MyPlayerService;", "Le/a/a/f;", "Lcom/arabia_it/playermodule/MediaInfo;", "mediaInfo", "Lcom/arabia_it/playermodule/PlayerStatus;", "playerStatus", "Landroid/app/Notification;", "buildForegroundNotification", "(Lcom/arabia_it/playermodule/MediaInfo;Lcom/arabia_it/playermodule/PlayerStatus;)Landroid/app/Notification;", "getNotification", "<init>", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class MyPlayerService extends PlayerService {
    public static final Companion Companion = new Companion((w) null);
    @d_2
    public static String channelId = "player";

    public static final class Companion {
        public Companion() {
        }

        public final void createNotificationChannel2(@d_2 Context context, @d_2 String id, @d_2 String name, @d_2 String description) {
            k0.p(context, "context");
            k0.p(id, "id");
            k0.p(name, "name");
            k0.p(description, "description");
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel channel = new NotificationChannel(id, name, 2);
                channel.setDescription(description);
                ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(channel);
            }
        }

        @d_2
        public final String getChannelId() {
            return MyPlayerService.channelId;
        }

        public final void setChannelId(@d_2 String str) {
            k0.p(str, "<set-?>");
            MyPlayerService.channelId = str;
        }

        public Companion(w marker) {
            this();
        }
    }

    public MyPlayerService() {
    }

    private final Notification buildForegroundNotification(MediaInfo mediaInfo, PlayerStatus playerStatus) {
        Companion companion = Companion;
        Context applicationContext = getApplicationContext();
        k0.o(applicationContext, "applicationContext");
        companion.createNotificationChannel2(applicationContext, channelId, "player", "");
        Intent killIntent = new Intent(this, MyPlayerService.class);
        killIntent.setAction(PlayerService.ServiceActions.getStopAction());
        PendingIntent killServiceIntent = PendingIntent.getService(getApplicationContext(), 0, killIntent, 134217728);
        Intent launchActivity = new Intent(this, SoraActivity.class);
        launchActivity.setFlags(603979776);
        PendingIntent notificationIntent = PendingIntent.getActivity(this, 0, launchActivity, 0);
        p.g_2 notificationBuilder = new p.g_2(this, channelId);
        notificationBuilder.G(mediaInfo.getTitle()).f0(R.drawable.ic_stat_icon).a(R.drawable.ic_notfication_stop, getString(R.string.stop_play), killServiceIntent).E(notificationIntent);
        mediaInfo.getSubtitle().length();
        Notification notification = notificationBuilder.g();
        k0.o(notification, "notificationBuilder.build()");
        return notification;
    }

    @Override
    @d_2
    public Notification getNotification(@d_2 MediaInfo mediaInfo, @d_2 PlayerStatus playerStatus) {
        k0.p(mediaInfo, "mediaInfo");
        k0.p(playerStatus, "playerStatus");
        return buildForegroundNotification(mediaInfo, playerStatus);
    }
}
