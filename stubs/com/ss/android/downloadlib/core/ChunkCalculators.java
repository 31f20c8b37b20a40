/* Stand-in for the ad SDK's download part, which is not rebuilt: how many parts a download is fetched in, from the download_chunk_config settings. */
package com.ss.android.downloadlib.core;

import com.ss.android.socialbase.downloader.downloader.ChunkCountCalculator;
import org.json.JSONObject;

public final class ChunkCalculators {
    /** Built once from the global settings. */
    public static ConfigCalculator sharedConfig;

    public static class ConfigCalculator implements ChunkCountCalculator {
        private final int threads;

        public ConfigCalculator(JSONObject settings) {
            JSONObject config = settings == null ? null : settings.optJSONObject("download_chunk_config");
            threads = config == null ? 1 : Math.max(1, config.optInt("thread_count", 1));
        }

        @Override
        public int calculateChunkCount(long totalBytes) {
            return threads;
        }
    }

    /** The configured count for one url. */
    public static class UrlCalculator implements ChunkCountCalculator {
        private final ConfigCalculator config;
        final String url;

        public UrlCalculator(ConfigCalculator config, String url) {
            this.config = config;
            this.url = url;
        }

        @Override
        public int calculateChunkCount(long totalBytes) {
            return config.calculateChunkCount(totalBytes);
        }
    }

    /** The configured count, fewer for small files: one part per megabyte at most. */
    public static class AdjustCalculator implements ChunkCountCalculator {
        private final ConfigCalculator config;

        public AdjustCalculator(JSONObject settings) {
            config = new ConfigCalculator(settings);
        }

        @Override
        public int calculateChunkCount(long totalBytes) {
            return (int) Math.max(1, Math.min(config.calculateChunkCount(totalBytes), totalBytes >> 20));
        }
    }
}
