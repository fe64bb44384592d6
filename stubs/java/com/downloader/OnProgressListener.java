// Stand-in for PRDownloader's com.downloader.OnProgressListener (not on Maven Central): called by a DownloadRequest on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
