/*
 * Singleton compareBy key that maps a Rect to its top edge as an Integer. coalesce uses it as the
 * primary key, before LeftKeySelector, in the final sort.
 */
package calvodex;

import android.graphics.Rect;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TopKeySelector extends Lambda<Comparable<?>> implements Function1<Rect, Comparable<?>> {
    public static final @NotNull TopKeySelector INSTANCE = new TopKeySelector();

    public TopKeySelector() {
        super(1);
    }

    @Override
    @Nullable
    public final Comparable<?> invoke(@NotNull Rect it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Integer.valueOf(it.top);
    }
}
