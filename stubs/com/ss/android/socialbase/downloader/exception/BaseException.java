/* Stand-in for the downloader library's error (the library cannot be had here): a code and a message. */
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {
    public final int errorCode;
    public final String errorMessage;

    public BaseException(int errorCode, String errorMessage) {
        super("[" + errorCode + "] " + errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public BaseException(int errorCode, Throwable cause) {
        this(errorCode, String.valueOf(cause));
        initCause(cause);
    }
}
