/*
 * Map of stat summaries capped at 100 entries; once a put exceeds that, the oldest-inserted entry
 * is evicted.
 */
package anetwork.channel.stat;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 最多保留100条记录，超出时移除最早的一条。
 */
final class LruStatMap extends LinkedHashMap<String, String> {
    final StatCollector owner;

    LruStatMap(StatCollector collector) {
        this.owner = collector;
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry<String, String> eldest) {
        return size() > 100;
    }
}
