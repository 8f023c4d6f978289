package calvodex;

import android.graphics.Rect;

import i.y2.t.l;
import i.y2.u.k0;
import i.y2.u.m0;

import k.c.a.d_2;
import k.c.a.e_2;

/**
 * Gives the left edge, breaking ties between equal tops in coalesce's final ordering.
 */
public final class LeftKeySelector extends m0<Comparable<?>> implements l<Rect, Comparable<?>> {
    public static final @d_2 LeftKeySelector INSTANCE = new LeftKeySelector();

    public LeftKeySelector() {
        super(1);
    }

    @Override
    @e_2
    public final Comparable<?> D(@d_2 Rect it) {
        k0.p(it, "it");
        return Integer.valueOf(it.left);
    }
}
