/*
 * Pairs a DownloadRequest with byte counters that callers update, and derives a whole-number
 * progress percentage from them.
 */
package app.download.model;

import com.downloader.request.DownloadRequest;

import org.jetbrains.annotations.NotNull;

public final class DownloadHandle {
    @NotNull
    public final DownloadRequest downloadTask;
    public long completedBytes;
    /**
     * Starts at 1 rather than 0, so getPercent divides by a non-zero total before the real size is
     * set.
     */
    public long totalBytes = (long)1;

    public final long getCompletedBytes() {
        return this.completedBytes;
    }

    public final void setCompletedBytes(long completedBytes) {
        this.completedBytes = completedBytes;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public final void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    @NotNull
    public final DownloadRequest getDownloadTask() {
        return this.downloadTask;
    }

    public final int getPercent() {
        // Truncates toward zero: 512 of 2048 bytes gives 25, and 999 of 1000 gives 99, not 100.
        return (int)((double)this.completedBytes / (double)this.totalBytes * (double)100);
    }

    public DownloadHandle(@NotNull DownloadRequest downloadTask) {
        super();
        this.downloadTask = downloadTask;
    }
}
