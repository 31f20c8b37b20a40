/*
 * Records a short JSON-like summary of one-way time and total size for each non-blank key into one
 * shared, synchronized, size-capped map; a later record for the same key overwrites the earlier
 * one.
 */
package anetwork.channel.stat;

import anet.channel.util.StringUtils;
import anetwork.channel.statistic.NetworkStat;

import java.util.Collections;
import java.util.Map;

public final class StatCollector implements StatRecorder {
    private Map<String, String> summaries;

    public static final class Holder {
        public static StatCollector instance = new StatCollector();
    }

    private StatCollector() {
        summaries = Collections.synchronizedMap(new LruStatMap(this));
    }

    @Override
    public final void record(String key, NetworkStat stat) {
        // Blank keys return before stat is read.
        if (StringUtils.isBlank(key)) {
            return;
        }
        StringBuilder sb = new StringBuilder(48);
        sb.append("{\"oneWayTime\" : ").append(stat.oneWayTime);
        sb.append(", \"totalSize\" : ").append(stat.totalSize);
        sb.append("}");
        summaries.put(key, sb.toString());
    }
}
