// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the listener called when a download starts.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
