/*
 * Singleton key function for Kotlin compareBy that maps a Rect to its left edge as an Integer.
 * coalesce uses it as the second sort key, after TopKeySelector, for the final ordering.
 */
package calvodex;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeftKeySelector extends Lambda<Comparable<?>> implements Function1<Rect, Comparable<?>> {
    public static final @NotNull LeftKeySelector INSTANCE = new LeftKeySelector();

    public LeftKeySelector() {
        super(1);
    }

    @Override
    @Nullable
    public final Comparable<?> invoke(@NotNull Rect it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Integer.valueOf(it.left);
    }
}
