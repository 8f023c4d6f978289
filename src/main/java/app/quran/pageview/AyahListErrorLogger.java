package app.quran.pageview;

import io.reactivex.functions.Consumer;

/**
 * Error handler that prints the stack trace for a failed reader list load.
 */
final class AyahListErrorLogger<T> implements Consumer<Throwable> {
    public static final AyahListErrorLogger INSTANCE = new AyahListErrorLogger();

    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
