/*
 * Holds one request's shared state: the request and its key, its listener, a cancelled flag, and
 * the current future and cancelable, kept volatile so that writes made on one thread are seen on
 * others.
 */
package anetwork.channel.delegate;

import anetwork.channel.entity.InnerRequest;
import anetwork.channel.listener.Listener;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

final class RequestContext {
    public final String requestKey;

    public final InnerRequest request;

    public volatile AtomicBoolean cancelled = new AtomicBoolean();

    public volatile Cancelable cancelable = null;

    public volatile Future future = null;

    public Listener listener;

    public RequestContext(InnerRequest request, Listener listener) {
        this.request = request;
        this.requestKey = request.key;
        this.listener = listener;
    }

    public final void cancelFuture() {
        // Reads the field once into a local so the null check and the cancel act on the same
        // future; cancels with interruption, then clears the field so a repeat call does nothing.
        Future current = future;
        if (current != null) {
            current.cancel(true);
            future = null;
        }
    }

    public final void cancelCancelable() {
        if (cancelable != null) {
            cancelable.cancel();
            cancelable = null;
        }
    }
}
