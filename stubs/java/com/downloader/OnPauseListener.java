// Stand-in for PRDownloader's com.downloader.OnPauseListener (not on Maven Central): called by a DownloadRequest on the main thread.
package com.downloader;

public interface OnPauseListener {
    void onPause();
}
