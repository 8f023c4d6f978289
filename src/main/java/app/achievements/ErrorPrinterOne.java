package app.achievements;

import io.reactivex.functions.Consumer;

/**
 * Error sink for loadBookmarks; prints the stack trace and keeps going.
 */
public final class ErrorPrinterOne<T> implements Consumer<Throwable> {
    public static final ErrorPrinterOne INSTANCE = new ErrorPrinterOne();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
