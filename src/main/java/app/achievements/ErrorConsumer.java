/*
 * Rx error handler that prints the stack trace of a non-null throwable and otherwise does nothing.
 */
package app.achievements;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer INSTANCE = new ErrorConsumer();

    @Override
    public final void accept(Throwable op) {
        if (op != null) {
            op.printStackTrace();
        }

    }
}
