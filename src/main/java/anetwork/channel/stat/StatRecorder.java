/*
 * Contract for storing a network stat under a string key.
 */
package anetwork.channel.stat;

import anetwork.channel.statistic.NetworkStat;

public interface StatRecorder {
    void record(String key, NetworkStat stat);
}
