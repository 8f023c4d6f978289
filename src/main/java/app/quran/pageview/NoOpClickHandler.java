package app.quran.pageview;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Click handler that ignores the click, used while a download is in progress
public final class NoOpClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public static final NoOpClickHandler INSTANCE = new NoOpClickHandler();

    /**
     * The 1 is the function's arity: it takes one View.
     */
    public NoOpClickHandler() {
        super(1);
    }

    public final void handleClick(View it) {
    }

    @Override
    public Unit invoke(View view) {
        handleClick(view);
        return Unit.INSTANCE;
    }
}
