package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the restore chain; prints the stack trace and nothing more.
 */
public final class RestoreErrorLogger<T> implements g_2<Throwable> {
    public static final RestoreErrorLogger INSTANCE = new RestoreErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
