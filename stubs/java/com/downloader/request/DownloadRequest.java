// Stand-in for PRDownloader's com.downloader.request.DownloadRequest (not on Maven Central): an HTTP GET of url
// into dirPath/fileName on a background thread; the listeners are called on the main looper. A paused request keeps
// its partial file and resumes with a Range request (a server that ignores it sends the whole file again).
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadRequest {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Object tag;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private Handler mainHandler;
    private Future<?> future;
    private volatile boolean cancelled;
    private volatile boolean paused;
    /** Bumped by pause and resume, so a transfer that was paused stops as soon as it sees a newer run. */
    private final AtomicInteger runs = new AtomicInteger();
    private volatile HttpURLConnection connection;
    private int downloadId;

    public DownloadRequest(String url, String dirPath, String fileName, Object tag) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        mainHandler = new Handler(Looper.getMainLooper());
        downloadId = PRDownloader.register(this);
        int run = runs.get();
        future = PRDownloader.executor().submit(() -> run(run));
        return downloadId;
    }

    /** Stops the download, deletes the partial file and calls the cancel listener. */
    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        if (future != null) future.cancel(true);
        if (connection != null) connection.disconnect();
        PRDownloader.unregister(downloadId);
        if (mainHandler != null && onCancelListener != null) mainHandler.post(onCancelListener::onCancel);
    }

    /** Stops the transfer, keeping the partial file, and calls the pause listener. */
    public void pause() {
        if (cancelled || paused) return;
        paused = true;
        runs.incrementAndGet();
        if (connection != null) connection.disconnect();
        post(() -> {
            if (onPauseListener != null) onPauseListener.onPause();
        });
    }

    /** Goes on with a paused download. */
    public void resume() {
        if (cancelled || !paused) return;
        paused = false;
        int run = runs.incrementAndGet();
        future = PRDownloader.executor().submit(() -> run(run));
    }

    private void run(int run) {
        // Writes straight into dirPath/fileName, so a paused or failed download leaves a partial
        // file under the final name. PRDownloader instead writes to that name with .temp added and
        // renames the file only when the download completes.
        File file = new File(dirPath, fileName);
        post(() -> {
            if (onStartOrResumeListener != null) onStartOrResumeListener.onStartOrResume();
        });
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            this.connection = connection;
            long kept = file.length();
            if (kept > 0) connection.setRequestProperty("Range", "bytes=" + kept + "-");
            connection.setConnectTimeout(20_000);
            connection.setReadTimeout(30_000);
            int code = connection.getResponseCode();
            boolean append = code == 206;
            if (code < 200 || code > 299) {
                fail(new Error(true, code, connection.getResponseMessage()));
                return;
            }
            long received = append ? kept : 0;
            long total = connection.getContentLengthLong();
            if (append && total > 0) total += kept;
            File dir = new File(dirPath);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dirPath);
            long lastReported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[16 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled || run != runs.get()) break;
                    out.write(buffer, 0, n);
                    received += n;
                    // Reports each whole percent (or each 64 KiB when the size is unknown).
                    long step = total > 0 ? received * 100 / total : received / (64 * 1024);
                    if (step != lastReported) {
                        lastReported = step;
                        Progress progress = new Progress(received, total);
                        post(() -> {
                            if (onProgressListener != null) onProgressListener.onProgress(progress);
                        });
                    }
                }
            }
            if (cancelled) {
                file.delete();
                return;
            }
            if (run != runs.get()) return;
            if (total > 0 && received != total) {
                fail(new Error(false, code, "Received " + received + " of " + total + " bytes"));
                return;
            }
            PRDownloader.unregister(downloadId);
            post(() -> {
                if (onDownloadListener != null) onDownloadListener.onDownloadComplete();
            });
        } catch (IOException e) {
            if (cancelled) {
                file.delete();
            } else if (run == runs.get()) {
                fail(new Error(false, 0, String.valueOf(e)));
            }
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private void fail(Error error) {
        PRDownloader.unregister(downloadId);
        post(() -> {
            if (onDownloadListener != null) onDownloadListener.onError(error);
        });
    }

    /** Runs r on the main looper unless the request was cancelled by then. */
    private void post(Runnable r) {
        mainHandler.post(() -> {
            if (!cancelled) r.run();
        });
    }
}
