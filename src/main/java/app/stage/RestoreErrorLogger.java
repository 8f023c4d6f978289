/*
 * Handles errors from restoreSelection's chain by printing the stack trace of a non-null
 * Throwable; nothing is rethrown.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class RestoreErrorLogger<T> implements Consumer<Throwable> {
    public static final RestoreErrorLogger INSTANCE = new RestoreErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
