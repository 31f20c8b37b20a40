/* Stand-in for the downloader library's sync callback (the library cannot be had here): told when a sync with the database is done. */
package com.ss.android.socialbase.downloader.database;

public interface TransactionHelper {
    void onComplete();
}
