/* Stand-in for the network channel library's request handle (the library cannot be had here). */
package anetwork.channel.aidl;

public interface RequestHandle {
    boolean cancel();
}
