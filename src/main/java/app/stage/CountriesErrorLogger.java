package app.stage;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the country query; prints the stack trace, and categories keeps no value.
 */
public final class CategoriesErrorLogger<T> implements Consumer<Throwable> {
    public static final CategoriesErrorLogger INSTANCE = new CategoriesErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
