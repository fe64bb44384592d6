// Stand-in for PRDownloader's com.downloader.OnDownloadListener (not on Maven Central): called by a DownloadRequest on the main thread.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
