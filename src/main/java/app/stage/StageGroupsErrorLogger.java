package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the stage group query; prints the stack trace, leaving groups unset.
 */
public final class StageGroupsErrorLogger<T> implements g_2<Throwable> {
    public static final StageGroupsErrorLogger INSTANCE = new StageGroupsErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
