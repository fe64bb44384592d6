// Stand-in for PRDownloader's com.downloader.Error (not on Maven Central): why a download failed, either an
// HTTP answer other than 2xx (server error, with its code) or an I/O failure (connection error).
package com.downloader;

public class Error {
    private final boolean serverError;
    private final int responseCode;
    private final String message;

    public Error(boolean serverError, int responseCode, String message) {
        this.serverError = serverError;
        this.responseCode = responseCode;
        this.message = message;
    }

    public boolean isServerError() {
        return serverError;
    }

    /**
     * Always the inverse of isServerError in this stub; PRDownloader keeps two separate flags.
     */
    public boolean isConnectionError() {
        return !serverError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return (serverError ? "Server error " + responseCode : "Connection error") + ": " + message;
    }
}
