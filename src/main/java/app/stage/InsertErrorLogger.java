package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the insert chain; prints the stack trace and nothing more.
 */
public final class InsertErrorLogger<T> implements g_2<Throwable> {
    public static final InsertErrorLogger INSTANCE = new InsertErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
