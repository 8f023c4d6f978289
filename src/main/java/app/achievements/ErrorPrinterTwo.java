package app.achievements;

import io.reactivex.functions.Consumer;

/**
 * Error sink for saveBookmark; prints the stack trace without posting readiness.
 */
public final class ErrorPrinterTwo<T> implements Consumer<Throwable> {
    public static final ErrorPrinterTwo INSTANCE = new ErrorPrinterTwo();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
