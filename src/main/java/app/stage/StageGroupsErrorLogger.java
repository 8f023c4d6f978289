/*
 * Shared onError consumer for loadStageGroups; prints a non-null Throwable's stack trace, so the
 * failure is only logged.
 */
package app.stage;

import io.reactivex.functions.Consumer;

public final class StageGroupsErrorLogger<T> implements Consumer<Throwable> {
    public static final StageGroupsErrorLogger INSTANCE = new StageGroupsErrorLogger();

    @Override
    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }
    }
}
