package app.player;

import e.g.a.b.k_2;

import java.util.HashMap;
import java.util.Map;

import k.a.a.r;

/** Subscriber index for the player's event handlers. */
public class PlayerSubscriberIndex implements k.a.a.s.d_2 {
    public static final Map<Class<?>, k.a.a.s.c_2> subscriberInfos = new HashMap<>();

    static {

        // Each name and event type listed here must match a handler on PlayerClient, or that event
        // is not delivered through this table.
        putIndex(new k.a.a.s.b(PlayerClient.class, true, new k.a.a.s.e_2[] {
                new k.a.a.s.e_2("onPlayerStatus", PlayerStatus.class, r.MAIN),
                new k.a.a.s.e_2("onSoundClip", SoundClip.class, r.MAIN),
                new k.a.a.s.e_2("onError", k_2.class, r.MAIN),
        }));

    }

    /**
     * A second entry for the same key replaces the first.
     */
    public static void putIndex(k.a.a.s.c_2 info) {
        subscriberInfos.put(info.d(), info);
    }

    @Override
    public k.a.a.s.c_2 a(Class<?> subscriberClass) {
        k.a.a.s.c_2 info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
