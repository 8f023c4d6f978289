/*
 * Error handler for the bookmark-loading stream in ManhagViewModel. It prints the stack trace of
 * any non-null throwable.
 */
package app.achievements;

import io.reactivex.functions.Consumer;

public final class BookmarksErrorLogger<T> implements Consumer<Throwable> {
    public static final BookmarksErrorLogger INSTANCE = new BookmarksErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
