package app.stage;

import g.a.x0.g_2;

/**
 * Error handler for the country query; prints the stack trace, and categories keeps no value.
 */
public final class CategoriesErrorLogger<T> implements g_2<Throwable> {
    public static final CategoriesErrorLogger INSTANCE = new CategoriesErrorLogger();

    @Override
    public final void e(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
