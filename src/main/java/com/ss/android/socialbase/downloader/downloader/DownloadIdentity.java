/*
 * Describes an identity as an int type plus a key and value string.
 */
package com.ss.android.socialbase.downloader.downloader;

/**
 * Download identity information
 */
public interface DownloadIdentity {

    int getType();

    String getKey();

    String getValue();
}
