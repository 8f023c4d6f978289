/*
 * Receives download events for a Downloadable: queued, progress with current and total bytes, and
 * completion, cancellation or error with an optional outcome and Throwable.
 */
package app.download.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DownloadResultCallback {
    void onQueued(@NotNull Downloadable downloadable);

    void onCompleted(@NotNull Downloadable downloadable);

    void onCancelled(@NotNull Downloadable downloadable);

    void onProgress(@NotNull Downloadable downloadable, long current, long all);

    void onError(@NotNull Downloadable downloadable, @Nullable DownloadResult.DownloadOutcome cause, @Nullable Throwable exception);
}
