/*
 * Error callback for the bookmark save stream; it swallows every Throwable, so a failed save is
 * neither logged nor rethrown.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class BookMarkErrorIgnorer<T> implements Consumer<Throwable> {
    public static final BookMarkErrorIgnorer INSTANCE = new BookMarkErrorIgnorer();

    public final void accept(Throwable it) {
    }
}
