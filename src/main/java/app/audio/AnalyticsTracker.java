/*
 * Sends usage events to Firebase Analytics for the user profile, favourites, reader playback and
 * level changes. Each public method puts string parameters into a Bundle and logs one event
 * through the FirebaseAnalytics instance fetched in the constructor. logUser runs the three
 * private profile loggers in turn. Every logging body catches Exception, so a missing user field
 * never reaches the caller. Most bodies print the stack trace, but logReaderSelected drops the
 * exception without printing. The stored context is needed only to get the user's type name.
 */
package app.audio;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.db.quraa.QuraaRecord;
import app.db.user.User;
import app.db.sora.Sora;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTracker {
    public final FirebaseAnalytics firebaseAnalytics;

    /**
     * Logs "user_country" with the country name; a null country throws inside the try and is
     * printed, not rethrown.
     */
    private void logUserCountry(User user) {
        try {
            Bundle params = new Bundle();
            params.putString("country_name", user.getCountry().getName());
            firebaseAnalytics.logEvent("user_country", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void logUserLevel(User user) {
        // Teachers get no level event at all.
        if (!user.isTeacher()) {
            try {
                Bundle params = new Bundle();
                // The level value joins stage id, level number and term id with dashes, so stage
                // 2, level 3, term 1 gives "2-3-1".
                params.putString("level", ((user.getStage().getStageId() + "-") + user.getLevel().getLevelNum()) + "-" + user.getTerm().getTermId());
                String systemName = user.getSystem().getSystemId() == 1 ? "general" : "relegious";
                // Country and system go into the event name itself, one name per pair: system id 1
                // gets the "general" suffix and every other id gets the other one.
                firebaseAnalytics.logEvent("level_" + user.getCountry().getName() + "_" + systemName, params);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    private void logUserType(User user) {
        try {
            Bundle params = new Bundle();
            params.putString("type", user.getTypeName(this.context));
            // The country is part of the event name, so each country gets its own event.
            firebaseAnalytics.logEvent("user_type_" + user.getCountry().getName(), params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void logFavoriteAdded(@NonNull Sora sora) {
        Intrinsics.checkNotNullParameter(sora, "sora");

        try {
            Bundle params = new Bundle();
            params.putString("sora_name", sora.getSoraName());
            firebaseAnalytics.logEvent("achievement", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each of the three loggers has its own try, so a failure in the country event does not stop
     * the type or level events.
     */
    public final void logUser(@NonNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.logUserCountry(user);
        this.logUserType(user);
        this.logUserLevel(user);
    }

    public final void logReaderPlayed(@NonNull QuraaRecord reader, @NonNull Sora sora) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(sora, "sora");

        try {
            Bundle params = new Bundle();
            params.putString("reader_name", reader.getName());
            params.putString("sora_name", sora.getSoraName());
            firebaseAnalytics.logEvent("aya_played", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same dashed level string and system suffix as logUserLevel, but under the
     * "change_level_" prefix, and skips teachers the same way.
     */
    public final void logLevelChanged(@NonNull User user) {
        Intrinsics.checkNotNullParameter(user, "user");
        if (user.isTeacher()) {
            return;
        }

        try {
            Bundle params = new Bundle();
            params.putString("level", ((user.getStage().getStageId() + "-") + user.getLevel().getLevelNum()) + "-" + user.getTerm().getTermId());
            String systemName = user.getSystem().getSystemId() == 1 ? "general" : "relegious";
            firebaseAnalytics.logEvent("change_level_" + user.getCountry().getName() + "_" + systemName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void logUserDeleted() {
        try {
            Bundle params = new Bundle();
            // The event carries an empty bundle; only its name matters.
            firebaseAnalytics.logEvent("delete_user", params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void logReaderSelected(@NonNull QuraaRecord reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        try {
            Bundle params = new Bundle();
            params.putString("reader_name", reader.getName());
            firebaseAnalytics.logEvent("reader_selected", params);
        } catch (Exception ignored) {
        }
    }

    @NonNull
    public final Context getContext() {
        return this.context;
    }

    @NonNull
    public final Context context;

    /**
     * The FirebaseAnalytics instance is obtained once here for the given context and reused by
     * every log call.
     */
    public AnalyticsTracker(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(this.context);
        Intrinsics.checkNotNullExpressionValue(instance, "FirebaseAnalytics.getInstance(context)");
        this.firebaseAnalytics = instance;
    }
}
