// Stand-in for PRDownloader's com.downloader.OnCancelListener (not on Maven Central): called by a DownloadRequest on the main thread.
package com.downloader;

public interface OnCancelListener {
    void onCancel();
}
