package app.stage;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the system query; prints the stack trace and nothing more.
 */
public final class LevelsErrorLogger<T> implements Consumer<Throwable> {
    public static final LevelsErrorLogger INSTANCE = new LevelsErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
