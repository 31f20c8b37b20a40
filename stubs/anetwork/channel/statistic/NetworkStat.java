/* Stand-in for the network channel library's per-request summary (the library cannot be had here). */
package anetwork.channel.statistic;

public class NetworkStat {
    public long oneWayTime;
    public long totalSize;
}
