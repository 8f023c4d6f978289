/*
 * Error consumer for loadStageData's merged queries; prints the stack trace of any non-null
 * Throwable through the shared INSTANCE.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class StageDataErrorLogger<T> implements Consumer<Throwable> {
    public static final StageDataErrorLogger INSTANCE = new StageDataErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
