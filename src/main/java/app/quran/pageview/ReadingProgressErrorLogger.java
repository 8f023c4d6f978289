/*
 * Error callback for the stream that stores the user's chosen reader; it prints the stack trace of
 * a non-null Throwable, and no analytics event is sent.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class ReadingProgressErrorLogger<T> implements Consumer<Throwable> {
    public static final ReadingProgressErrorLogger INSTANCE = new ReadingProgressErrorLogger();

    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
