package calvodex;

import android.graphics.Rect;

import i.y2.t.l;
import i.y2.u.k0;
import i.y2.u.m0;

import k.c.a.d_2;
import k.c.a.e_2;

/**
 * Gives the top edge as the first sort key for coalesce's top-then-left ordering of row groups.
 */
public final class TopSelector extends m0<Comparable<?>> implements l<Rect, Comparable<?>> {
    public static final @d_2 TopSelector INSTANCE = new TopSelector();

    public TopSelector() {
        super(1);
    }

    @Override
    @e_2
    public final Comparable<?> D(@d_2 Rect it) {
        k0.p(it, "it");
        return Integer.valueOf(it.top);
    }
}
