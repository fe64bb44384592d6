// Stand-in for PRDownloader's com.downloader.OnStartOrResumeListener (not on Maven Central): called by a DownloadRequest on the main thread.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
