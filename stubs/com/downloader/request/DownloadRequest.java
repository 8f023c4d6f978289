// Stand-in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// one download. executeSync() does an HTTP GET with HttpURLConnection into dirPath/fileName,
// calling the listeners on the thread that runs it; cancel() may come from any other thread.
package com.downloader.request;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.Progress;
import com.downloader.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class DownloadRequest {
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;
    private static final Object END = new Object();

    private final String url;
    private final String dirPath;
    private final String fileName;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private volatile boolean cancelled;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        this.onStartOrResumeListener = listener;
        return this;
    }

    /**
     * A pause listener set here is only stored and never called, because this stub has no way to
     * pause, whereas PRDownloader calls onPause when a download is paused.
     */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        this.onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        this.onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        this.onProgressListener = listener;
        return this;
    }

    /**
     * Stops the download without waiting for it; executeSync then deletes the partial file and
     * reports a cancel.
     */
    public void cancel() {
        cancelled = true;
    }

    /**
     * Downloads on the calling thread. The connection is made and read on a helper thread that
     * hands the bytes over here, so a cancel takes effect at once even while the server stalls.
     */
    public Response executeSync() {
        File file = new File(dirPath, fileName);
        boolean fileOpened = false;
        AtomicBoolean abandoned = new AtomicBoolean();
        try {
            if (cancelled) {
                return cancelledResponse(file, false);
            }
            if (onStartOrResumeListener != null) {
                onStartOrResumeListener.onStartOrResume();
            }
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create directory " + dir);
            }
            BlockingQueue<Object> chunks = new ArrayBlockingQueue<>(16);
            startReader(url, chunks, abandoned);
            long total = -1;
            long received = 0;
            OutputStream out = null;
            try {
                while (!cancelled) {
                    Object chunk = chunks.poll(100, TimeUnit.MILLISECONDS);
                    if (chunk == END) {
                        break;
                    } else if (chunk instanceof Exception) {
                        throw (Exception) chunk;
                    } else if (chunk instanceof Long) {
                        total = (Long) chunk;
                        out = new FileOutputStream(file);
                        fileOpened = true;
                    } else if (chunk != null) {
                        byte[] bytes = (byte[]) chunk;
                        out.write(bytes);
                        received += bytes.length;
                        reportProgress(received, total);
                    }
                }
            } finally {
                if (out != null) {
                    out.close();
                }
            }
            if (cancelled) {
                return cancelledResponse(file, fileOpened);
            }
            if (total >= 0 && received != total) {
                throw new IOException("Connection closed after " + received + " of " + total + " bytes");
            }
            if (total < 0) {
                reportProgress(received, received);
            }
            return new Response(true, false, null);
        } catch (Exception e) {
            if (cancelled) {
                return cancelledResponse(file, fileOpened);
            }
            if (fileOpened) {
                file.delete();
            }
            return new Response(false, false, new Error(e));
        } finally {
            abandoned.set(true);
        }
    }

    /**
     * On a daemon thread: connects, hands over the body length (a Long, -1 if unknown), then the
     * body in chunks, then END or the exception that stopped it; gives up once abandoned.
     */
    private static void startReader(final String url, final BlockingQueue<Object> chunks,
                                    final AtomicBoolean abandoned) {
        Thread reader = new Thread(() -> {
            Object last = END;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                conn.setReadTimeout(READ_TIMEOUT_MS);
                int status = conn.getResponseCode();
                if (status < 200 || status > 299) {
                    throw new IOException("HTTP " + status + " " + conn.getResponseMessage() + " for " + url);
                }
                hand(chunks, conn.getContentLengthLong(), abandoned);
                try (InputStream in = conn.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while (!abandoned.get() && (count = in.read(buffer)) != -1) {
                        hand(chunks, Arrays.copyOf(buffer, count), abandoned);
                    }
                }
            } catch (IOException | RuntimeException e) {
                last = e;
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            hand(chunks, last, abandoned);
        }, "DownloadRequest-reader");
        reader.setDaemon(true);
        reader.start();
    }

    private static void hand(BlockingQueue<Object> chunks, Object chunk, AtomicBoolean abandoned) {
        try {
            while (!abandoned.get() && !chunks.offer(chunk, 100, TimeUnit.MILLISECONDS)) {
                // wait for room, or for executeSync to give up
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void reportProgress(long received, long total) {
        if (onProgressListener != null) {
            onProgressListener.onProgress(new Progress(received, total));
        }
    }

    private Response cancelledResponse(File file, boolean fileOpened) {
        if (fileOpened) {
            file.delete();
        }
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        return new Response(false, true, null);
    }
}
