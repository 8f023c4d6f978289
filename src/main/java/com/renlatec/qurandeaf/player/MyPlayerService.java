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

import androidx.core.app.NotificationCompat;

import app.player.MediaInfo;
import app.player.PlayerService;
import app.player.PlayerStatus;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \f2\u00020\u0001:\u0001\fB\u0007\u00a2\u0006\u0004\b\n\u0010\u000bJ\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0002\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\t\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\t\u0010\b\u00a8\u0006\r"}, d2 = {"Lcom/renlatec/qurandeaf/player/MyPlayerService;", "Le/a/a/f;", "Lcom/arabia_it/playermodule/MediaInfo;", "mediaInfo", "Lcom/arabia_it/playermodule/PlayerStatus;", "playerStatus", "Landroid/app/Notification;", "buildForegroundNotification", "(Lcom/arabia_it/playermodule/MediaInfo;Lcom/arabia_it/playermodule/PlayerStatus;)Landroid/app/Notification;", "getNotification", "<init>", "()V", "Companion", "app_release"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class MyPlayerService extends PlayerService {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static String channelId = "player";

    public static final class Companion {
        public Companion() {
        }

        public final void createNotificationChannel(@NotNull Context context, @NotNull String id, @NotNull String name, @NotNull String description) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(description, "description");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
                channel.setDescription(description);
                ((NotificationManager) context.getSystemService(NotificationManager.class)).createNotificationChannel(channel);
            }
        }

        @NotNull
        public final String getChannelId() {
            return MyPlayerService.channelId;
        }

        public final void setChannelId(@NotNull String channelId) {
            Intrinsics.checkNotNullParameter(channelId, "<set-?>");
            MyPlayerService.channelId = channelId;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public MyPlayerService() {
    }

    private final Notification buildForegroundNotification(MediaInfo mediaInfo, PlayerStatus playerStatus) {
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
        Companion.createNotificationChannel(applicationContext, channelId, "player", "");
        Intent killIntent = new Intent(this, MyPlayerService.class);
        killIntent.setAction(PlayerService.ServiceActions.getActionStop());
        PendingIntent killServiceIntent = PendingIntent.getService(getApplicationContext(), 0, killIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent launchIntent = new Intent(this, SoraActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent notificationIntent = PendingIntent.getActivity(this, 0, launchIntent, 0);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setContentTitle(mediaInfo.getTitle()).setSmallIcon(R.drawable.ic_stat_icon).addAction(R.drawable.ic_notfication_stop, getString(R.string.stop_play), killServiceIntent).setContentIntent(notificationIntent);
        mediaInfo.getSubtitle().length();
        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "notificationBuilder.build()");
        return notification;
    }

    @Override
    @NotNull
    public Notification getNotification(@NotNull MediaInfo mediaInfo, @NotNull PlayerStatus playerStatus) {
        Intrinsics.checkNotNullParameter(mediaInfo, "mediaInfo");
        Intrinsics.checkNotNullParameter(playerStatus, "playerStatus");
        return buildForegroundNotification(mediaInfo, playerStatus);
    }
}
