/*
 * onError consumer for saveState's update chain; prints a non-null Throwable's stack trace,
 * ignores null and rethrows nothing.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class SaveErrorLogger<T> implements Consumer<Throwable> {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
