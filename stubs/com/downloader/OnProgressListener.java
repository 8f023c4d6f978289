// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the listener called as bytes arrive.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
