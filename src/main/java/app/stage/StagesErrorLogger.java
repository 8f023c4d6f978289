package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the term query; prints the stack trace and nothing more.
 */
public final class StagesErrorLogger<T> implements g_2<Throwable> {
    public static final StagesErrorLogger INSTANCE = new StagesErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
