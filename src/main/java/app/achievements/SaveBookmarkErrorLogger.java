/*
 * Error handler for ManhagViewModel.saveBookmark's Completable. A non-null throwable has its stack
 * trace printed; null is ignored.
 */
package app.achievements;

import io.reactivex.functions.Consumer;

public final class SaveBookmarkErrorLogger<T> implements Consumer<Throwable> {
    public static final SaveBookmarkErrorLogger INSTANCE = new SaveBookmarkErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
