/*
 * Builds a table, keyed by subscriber class, that tells EventBus which methods of PlayerClient
 * handle which event type and on which thread.
 */
package app.player;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Subscriber index for the player's event handlers. */
public class PlayerSubscriberIndex implements SubscriberInfoIndex {
    public static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // Each name and event type must match a PlayerClient handler exactly; true lets
        // superclasses be checked as well.
        putIndex(new SimpleSubscriberInfo(PlayerClient.class, true, new SubscriberMethodInfo[] {
                new SubscriberMethodInfo("onPlayerStatus", PlayerStatus.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onSoundClip", SoundClip.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onError", ExoPlaybackException.class, ThreadMode.MAIN),
        }));

    }

    public static void putIndex(SubscriberInfo info) {
        // A second entry for the same class replaces the first.
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes not in the map get null.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
