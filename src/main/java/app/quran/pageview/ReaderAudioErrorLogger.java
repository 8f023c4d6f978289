/*
 * Error callback for the reader audio preparation stream; it prints a non-null Throwable's stack
 * trace, and nothing is loaded into the player.
 */
package app.quran.pageview;

import io.reactivex.functions.Consumer;

final class ReaderAudioErrorLogger<T> implements Consumer<Throwable> {
    public static final ReaderAudioErrorLogger INSTANCE = new ReaderAudioErrorLogger();

    public final void accept(Throwable it) {
        if (it != null) {
            it.printStackTrace();
        }

    }
}
