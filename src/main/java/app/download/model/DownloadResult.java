/*
 * Carries one download event for a Downloadable, tagged with a DownloadStatus. Each constructor
 * fills a different set of fields. The byte-count form marks progress, and the outcome form marks
 * the end with a DownloadOutcome and an optional Throwable. The status-only form sets just the
 * status, as for a queued task. Fields that a form does not set keep their defaults.
 */
package app.download.model;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadResult implements Serializable {
    @Nullable
    public DownloadOutcome endCause;
    @Nullable
    public Throwable exception;
    @NotNull
    public Downloadable downloadable;
    public long totalBytes;
    /**
     * Stays 1 unless the progress constructor or setCompletedBytes replaces it.
     */
    public long completedBytes = (long)1;
    @NotNull
    public  DownloadStatus status;


    @Nullable
    public final DownloadOutcome getEndCause() {
        return this.endCause;
    }

    public final void setEndCause(@Nullable DownloadOutcome endCause) {
        this.endCause = endCause;
    }

    @Nullable
    public final Throwable getException() {
        return this.exception;
    }

    public final void setException(@Nullable Throwable exception) {
        this.exception = exception;
    }

    @NotNull
    public final Downloadable getDownloadable() {
        return this.downloadable;
    }

    public final void setDownloadable(@NotNull Downloadable downloadable) {
        this.downloadable = downloadable;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    public final void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public final long getCompletedBytes() {
        return this.completedBytes;
    }

    public final void setCompletedBytes(long completedBytes) {
        this.completedBytes = completedBytes;
    }

    @NotNull
    public final DownloadStatus getStatus() {
        return this.status;
    }

    public final void setStatus(@NotNull DownloadStatus status) {
        this.status = status;
    }

    /**
     * Progress form: status is TASK_PROGRESS, and endCause and exception stay null.
     */
    public DownloadResult(@NotNull Downloadable downloadable, long completedBytes, long totalBytes) {
        super();
        this.downloadable = downloadable;
        this.completedBytes = completedBytes;
        this.totalBytes = totalBytes;
        this.status = DownloadStatus.TASK_PROGRESS;
    }

    /**
     * End form: status is TASK_END, the byte counts keep their defaults (0 total, 1 completed),
     * and exception may be null.
     */
    public DownloadResult(@NotNull Downloadable downloadable, @NotNull DownloadOutcome endCause,@Nullable Throwable exception) {
        super();
        this.downloadable = downloadable;
        this.status = DownloadStatus.TASK_END;
        this.endCause = endCause;
        this.exception = exception;
    }

    /**
     * Bare status form: endCause and exception stay null, and no byte counts are set.
     */
    public DownloadResult(@NotNull Downloadable downloadable, @NotNull DownloadStatus status) {
        super();
        this.downloadable = downloadable;
        this.status = status;
    }

    /**
     * Set by the end constructor; the other forms leave it null unless setEndCause is called.
     */
    public static enum DownloadOutcome {
        COMPLETED,
        CANCELED,
        ERROR
    }

    public static enum DownloadStatus {
        TASK_END,
        TASK_PROGRESS,
        TASK_QUEUED
    }
}
