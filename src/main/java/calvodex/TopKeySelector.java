package calvodex;

import android.graphics.Rect;

import i.y2.t.l;
import i.y2.u.k0;
import i.y2.u.m0;

import k.c.a.d_2;
import k.c.a.e_2;

/**
 * Gives the top edge as the first sort key in coalesce's final top-then-left ordering.
 */
public final class TopKeySelector extends m0<Comparable<?>> implements l<Rect, Comparable<?>> {
    public static final @d_2 TopKeySelector INSTANCE = new TopKeySelector();

    public TopKeySelector() {
        super(1);
    }

    @Override
    @e_2
    public final Comparable<?> D(@d_2 Rect it) {
        k0.p(it, "it");
        return Integer.valueOf(it.top);
    }
}
