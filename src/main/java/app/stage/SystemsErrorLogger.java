/*
 * Error consumer used by loadSystems; prints the stack trace of a non-null Throwable, and systems
 * gets no new value.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class SystemsErrorLogger<T> implements Consumer<Throwable> {
    public static final SystemsErrorLogger INSTANCE = new SystemsErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
