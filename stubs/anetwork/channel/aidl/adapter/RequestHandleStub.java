/* Stand-in for the network channel library's handle adapter (the library cannot be had here): cancels the running request. */
package anetwork.channel.aidl.adapter;

import anetwork.channel.aidl.RequestHandle;

import java.util.concurrent.Future;

public final class RequestHandleStub implements RequestHandle {
    private final Future<?> future;

    public RequestHandleStub(Future<?> future) {
        this.future = future;
    }

    @Override
    public boolean cancel() {
        return future != null && future.cancel(true);
    }
}
