/*
 * Maps a Rect to its boxed top edge, as TopKeySelector does. coalesce uses it as the primary key
 * when sorting row unions before column grouping.
 */
package calvodex;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopSelector extends Lambda<Comparable<?>> implements Function1<Rect, Comparable<?>> {
    public static final @NotNull TopSelector INSTANCE = new TopSelector();

    public TopSelector() {
        super(1);
    }

    @Override
    @Nullable
    public final Comparable<?> invoke(@NotNull Rect it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Integer.valueOf(it.top);
    }
}
