// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the listener called when a download stops because it was cancelled.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
