/* Stand-in for the network channel library's request listener (the library cannot be had here): the events of one request. */
package anetwork.channel.listener;

import anetwork.channel.aidl.ResponseCallback;

public interface Listener extends ResponseCallback {
}
