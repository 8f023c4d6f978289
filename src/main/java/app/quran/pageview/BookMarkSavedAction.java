/*
 * Completion callback for the bookmark save stream; it does nothing, because saving needs no
 * follow-up.
 */
package app.quran.pageview;

import io.reactivex.functions.Action;

final class BookMarkSavedAction implements Action {
    public static final BookMarkSavedAction INSTANCE = new BookMarkSavedAction();

    public final void run() {
    }
}
