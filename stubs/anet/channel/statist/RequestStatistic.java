/* Stand-in for the network channel library's request statistics (the library cannot be had here). */
package anet.channel.statist;

public class RequestStatistic {
    public volatile long connWaitTime;
    public volatile boolean spdyRequestSend;
    public volatile long totalSize;
}
