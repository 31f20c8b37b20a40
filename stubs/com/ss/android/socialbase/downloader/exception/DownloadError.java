/* Stand-in for the downloader library's task error (the library cannot be had here): a code and a message. */
package com.ss.android.socialbase.downloader.exception;

public class DownloadError extends BaseException {
    public DownloadError(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
