/*
 * Error callback for the readers list stream; it prints a non-null Throwable's stack trace, and
 * the readers LiveData then stays unset.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class ReadersErrorLogger<T> implements Consumer<Throwable> {
    public static final ReadersErrorLogger INSTANCE = new ReadersErrorLogger();

    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
