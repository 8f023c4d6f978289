/*
 * Error consumer for the user-deletion chain in deleteState; prints the stack trace of any
 * non-null Throwable.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class DeleteErrorLogger<T> implements Consumer<Throwable> {
    public static final DeleteErrorLogger INSTANCE = new DeleteErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
