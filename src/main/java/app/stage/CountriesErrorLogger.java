package app.stage;

import io.reactivex.functions.Consumer;

/**
 * Error handler for the country query; prints the stack trace, and countries keeps no value.
 */
public final class CountriesErrorLogger<T> implements Consumer<Throwable> {
    /**
     * One shared instance; it holds no state, so every query can use it.
     */
    public static final CountriesErrorLogger INSTANCE = new CountriesErrorLogger();

    @Override
    public final void accept(Throwable it) {
        // A null throwable is ignored rather than rethrown.
        if (it != null) {
            it.printStackTrace();
        }
    }
}
