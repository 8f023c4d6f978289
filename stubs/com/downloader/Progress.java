// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the bytes received so far and the total (-1 while the server has not said how many).
package com.downloader;

public class Progress {
    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public String toString() {
        return "Progress[" + currentBytes + "/" + totalBytes + "]";
    }
}
