/*
 * Error callback for the favorite delete stream; it swallows every Throwable, so a failed delete
 * passes silently.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class RemoveFavoriteErrorIgnorer<T> implements Consumer<Throwable> {
    public static final RemoveFavoriteErrorIgnorer INSTANCE = new RemoveFavoriteErrorIgnorer();

    public final void accept(Throwable it) {
    }
}
