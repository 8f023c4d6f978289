/*
 * Shared onError consumer for createState's insert chain: a non-null Throwable has its stack trace
 * printed, and null is ignored.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class InsertErrorLogger<T> implements Consumer<Throwable> {
    public static final InsertErrorLogger INSTANCE = new InsertErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
