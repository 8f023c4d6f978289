/*
 * Error callback for the saved reader lookup stream; it prints the stack trace of a non-null
 * Throwable and leaves the current reader unchanged.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class ReadingItemErrorLogger<T> implements Consumer<Throwable> {
    public static final ReadingItemErrorLogger INSTANCE = new ReadingItemErrorLogger();

    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
