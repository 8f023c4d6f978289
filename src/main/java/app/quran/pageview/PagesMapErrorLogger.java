/*
 * Error callback for the page index stream; it prints the stack trace of a non-null Throwable, and
 * the pages LiveData then stays empty.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class PagesMapErrorLogger<T> implements Consumer<Throwable> {
    public static final PagesMapErrorLogger INSTANCE = new PagesMapErrorLogger();

    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
