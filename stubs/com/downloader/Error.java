// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the failure of a download: the exception of a failed connection or of a non-2xx status.
package com.downloader;

public class Error {
    private final Exception connectionException;

    public Error(Exception connectionException) {
        this.connectionException = connectionException;
    }

    public Exception getConnectionException() {
        return connectionException;
    }
}
