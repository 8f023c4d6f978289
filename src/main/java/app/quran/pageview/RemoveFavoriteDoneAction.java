/*
 * Completion callback for the favorite delete stream; it does nothing, since removal needs no
 * follow-up on success.
 */
package app.quran.pageview;

import io.reactivex.functions.Action;

final class RemoveFavoriteDoneAction implements Action {
    public static final RemoveFavoriteDoneAction INSTANCE = new RemoveFavoriteDoneAction();

    public final void run() {
    }
}
