/* Stand-in for the downloader library's download error (the library cannot be had here): the BaseException the readers and listeners pass on. */
package com.ss.android.socialbase.downloader.exception;

public class DownloadException extends BaseException {
    public DownloadException(int errorCode, String errorMessage) {
        super(errorCode, errorMessage);
    }
}
