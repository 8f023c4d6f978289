package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the save chain; prints the stack trace and nothing more.
 */
public final class SaveErrorLogger<T> implements g_2<Throwable> {
    public static final SaveErrorLogger INSTANCE = new SaveErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
