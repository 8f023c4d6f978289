// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the outcome of a download run synchronously.
package com.downloader;

public class Response {
    private final boolean successful;
    private final boolean cancelled;
    private final Error error;

    public Response(boolean successful, boolean cancelled, Error error) {
        this.successful = successful;
        this.cancelled = cancelled;
        this.error = error;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Why the download failed; null when it succeeded or was cancelled. */
    public Error getError() {
        return error;
    }
}
