package app.achievements;

import io.reactivex.functions.Consumer;

/**
 * Error sink for loadManhag; prints the stack trace and leaves the list unchanged.
 */
public final class ErrorPrinterThree<T> implements Consumer<Throwable> {
    public static final ErrorPrinterThree INSTANCE = new ErrorPrinterThree();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
