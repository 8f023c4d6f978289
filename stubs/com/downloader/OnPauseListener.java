// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the listener called when a download is paused (this stand-in never pauses).
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
