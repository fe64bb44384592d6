// Stand-in for PRDownloader's com.downloader.PRDownloader (not on Maven Central): builds download requests,
// keeps the running ones and cancels them by tag. The downloads run on background threads.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "PRDownloader");
        t.setDaemon(true);
        return t;
    });

    private PRDownloader() {
    }

    /** Nothing to set up: requests post their callbacks to the main looper. */
    public static void initialize(Context context) {
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /** Cancels every running request whose tag equals the given one. */
    public static void cancel(Object tag) {
        // Only the tag form exists here; PRDownloader also cancels by download id.
        for (DownloadRequest request : RUNNING.values()) {
            if (tag != null && tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    /** Pauses the running download with this id (its partial file is kept). */
    public static void pause(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) request.pause();
    }

    /** Goes on with the paused download with this id. */
    public static void resume(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) request.resume();
    }

    /**
     * Not in PRDownloader's public API. Only requests handed to it can be reached by cancel, pause
     * and resume.
     */
    public static int register(DownloadRequest request) {
        int id = NEXT_ID.getAndIncrement();
        RUNNING.put(id, request);
        return id;
    }

    public static void unregister(int id) {
        RUNNING.remove(id);
    }

    public static ExecutorService executor() {
        return EXECUTOR;
    }
}
