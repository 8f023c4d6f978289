package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the delete chain; deleted is then never posted.
 */
public final class DeleteErrorLogger<T> implements g_2<Throwable> {
    public static final DeleteErrorLogger INSTANCE = new DeleteErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
