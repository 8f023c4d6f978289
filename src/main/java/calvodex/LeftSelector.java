/*
 * Maps a Rect to its boxed left edge, as LeftKeySelector does. coalesce uses it as the tie-breaker
 * after TopSelector when sorting row unions before column grouping.
 */
package calvodex;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LeftSelector extends Lambda<Comparable<?>> implements Function1<Rect, Comparable<?>> {
    public static final @NotNull LeftSelector INSTANCE = new LeftSelector();

    public LeftSelector() {
        super(1);
    }

    @Override
    @Nullable
    public final Comparable<?> invoke(@NotNull Rect it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Integer.valueOf(it.left);
    }
}
