/*
 * Builds ids from an optional namespace and dot, a prefix, and one process-wide counter value.
 */
package anetwork.channel.idgen;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 请求id生成器。 Id格式为： namespace.prefix123，其中123为自增长的数字。
 */
public final class IdGenerator {

    private static AtomicInteger counter = new AtomicInteger(0);

    /**
     * @param namespace
     *            命名空间，为null时不加
     * @param prefix
     *            前缀
     */
    public static String buildId(String namespace, String prefix) {
        StringBuilder sb = new StringBuilder(16);

        if (namespace != null) {
            sb.append(namespace);
            sb.append('.');
        }
        sb.append(prefix);

        // Masking drops the sign bit, so after wraparound Integer.MIN_VALUE appends as 0, never
        // negative.
        int seq = counter.incrementAndGet() & Integer.MAX_VALUE;
        sb.append(seq);

        return sb.toString();
    }
}
