// Stand-in for PRDownloader's com.downloader.DownloadRequestBuilder (not on Maven Central).
package com.downloader;

import com.downloader.request.DownloadRequest;

/**
 * Unlike PRDownloader's builder, no priority, timeouts or headers can be set here.
 */
public class DownloadRequestBuilder {
    private final String url;
    private final String dirPath;
    private final String fileName;
    private Object tag;

    DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public DownloadRequest build() {
        return new DownloadRequest(url, dirPath, fileName, tag);
    }
}
