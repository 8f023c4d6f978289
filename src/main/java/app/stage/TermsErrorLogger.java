/*
 * loadTerms passes INSTANCE as its onError consumer; it prints the stack trace of any non-null
 * Throwable and nothing more.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class TermsErrorLogger<T> implements Consumer<Throwable> {
    public static final TermsErrorLogger INSTANCE = new TermsErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
