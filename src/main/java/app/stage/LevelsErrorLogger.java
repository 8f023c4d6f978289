package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the system query; prints the stack trace and nothing more.
 */
public final class LevelsErrorLogger<T> implements g_2<Throwable> {
    public static final LevelsErrorLogger INSTANCE = new LevelsErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
