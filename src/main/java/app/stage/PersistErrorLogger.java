/*
 * Error consumer passed by saveImage; prints the stack trace of a non-null Throwable and otherwise
 * does nothing.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class PersistErrorLogger<T> implements Consumer<Throwable> {
    public static final PersistErrorLogger INSTANCE = new PersistErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
