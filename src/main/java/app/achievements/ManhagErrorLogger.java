/*
 * Error handler passed to ManhagViewModel.loadManhag. It prints a non-null throwable's stack trace
 * and ignores null.
 */
package app.achievements;

import io.reactivex.functions.Consumer;

public final class ManhagErrorLogger<T> implements Consumer<Throwable> {
    public static final ManhagErrorLogger INSTANCE = new ManhagErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
