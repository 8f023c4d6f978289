package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the combined stage load; saved is then never set.
 */
public final class StageDataErrorLogger<T> implements g_2<Throwable> {
    public static final StageDataErrorLogger INSTANCE = new StageDataErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
