/*
 * Error callback for the favorite insert stream; it prints the stack trace of a non-null Throwable
 * and then lets the stream end.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class FavoriteErrorLogger<T> implements Consumer<Throwable> {
    public static final FavoriteErrorLogger INSTANCE = new FavoriteErrorLogger();

    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
