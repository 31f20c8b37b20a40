/* Stand-in for the network channel library's cancellable work (the library cannot be had here). */
package anetwork.channel.delegate;

interface Cancelable extends Runnable {
    void cancel();
}
