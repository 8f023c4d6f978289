package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the persist chain; prints the stack trace and nothing more.
 */
public final class PersistErrorLogger<T> implements g_2<Throwable> {
    public static final PersistErrorLogger INSTANCE = new PersistErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
