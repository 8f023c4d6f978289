/*
 * Builds TapTarget guide highlights that share one style and records which guides were shown.
 * createTarget wraps a view with a title and a description and passes it through
 * applyDefaultStyle. That method sets colours, text sizes, white text, the app font loaded in the
 * constructor, and makes the target non-cancelable and tinted. readGuideFlag and writeGuideFlag
 * keep boolean flags in the app's common preferences file. The flags are keyed by strings such as
 * the two guide keys fixed in the constructor, so a caller can show each guide once.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.getkeepsafe.taptargetview.TapTarget;
import com.renlatec.qurandeaf.R;

import kotlin.jvm.internal.Intrinsics;

public final class GuideTapTargetFactory {
    @NonNull
    public final TapTarget createTarget(@NonNull View view, @NonNull String title, @NonNull String description) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        TapTarget target = TapTarget.forView(view, title, description);
        Intrinsics.checkNotNullExpressionValue(target, "TapTarget.forView(view, title, description)");
        return this.applyDefaultStyle(target);
    }

    @NonNull
    public final TapTarget applyDefaultStyle(@NonNull TapTarget $this$appLyDefaultStyleToGuidLine) {
        Intrinsics.checkNotNullParameter($this$appLyDefaultStyleToGuidLine, "$this$appLyDefaultStyleToGuidLine");
        TapTarget styled = $this$appLyDefaultStyleToGuidLine.outerCircleColor(R.color.green_light).outerCircleAlpha(0.9F).targetCircleColor(android.R.color.white).titleTextSize(20)
            .descriptionTextSize(12).textColor(android.R.color.white).textTypeface(this.typeface).dimColor(android.R.color.black).drawShadow(true).cancelable(false)
            .tintTarget(true).transparentTarget(true);
        Intrinsics.checkNotNullExpressionValue(styled, "this.outerCircleColor(R.\u2026 .transparentTarget(true)");
        return styled;
    }

    @Nullable
    public final Typeface getTypeface() {
        return this.typeface;
    }

    @Nullable
    public final Typeface typeface;

    /**
     * Delegates to readGuideFlag, so a key never written reads as not shown.
     */
    public final boolean isGuideShown(@NonNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.readGuideFlag(key);
    }

    public final boolean readGuideFlag(@NonNull String key) {
        // Uses private mode on the app's common preferences file; an unset key counts as not
        // shown.
        SharedPreferences prefs = this.activity.getSharedPreferences(AppUtilsKt.getPrefsName(), Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public final void writeGuideFlag(@NonNull String key, boolean status) {
        Intrinsics.checkNotNullParameter(key, "key");
        SharedPreferences.Editor editor = this.activity.getSharedPreferences(AppUtilsKt.getPrefsName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, status);
        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // following readGuideFlag in this process sees the new value.
        editor.apply();
    }

    @NonNull
    public final String getManhagGuideLineKey() {
        return this.manhagGuideLineKey;
    }

    @NonNull
    public final String getUsersGuideLineKey() {
        return this.usersGuideLineKey;
    }

    @NonNull
    public final Activity getActivity() {
        return this.activity;
    }

    @NonNull
    public final Activity activity;
    @NonNull
    public final String manhagGuideLineKey;
    @NonNull
    public final String usersGuideLineKey;

    public GuideTapTargetFactory(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.manhagGuideLineKey = "manhag_guide_line_key";
        this.usersGuideLineKey = "users_guide_line_key";
        // The font is loaded once here and shared by every target this factory styles.
        this.typeface = ResourcesCompat.getFont(activity, R.font.app_font);
    }
}
