/* Stand-in for the downloader library (the library cannot be had here): how many parts a download is fetched in. */
package com.ss.android.socialbase.downloader.downloader;

public interface ChunkCountCalculator {
    int calculateChunkCount(long totalBytes);
}
