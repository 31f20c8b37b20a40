/* Stand-in for the network channel library's session kinds (the library cannot be had here). */
package anet.channel.entity;

public enum SessionType {
    SPDY, HTTP
}
