/* Stand-in for the network channel library's request worker (the library cannot be had here): runs one request's network task on the pool. */
package anetwork.channel.delegate;

import anetwork.channel.entity.CallbackWrapper;
import anetwork.channel.entity.InnerRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

final class RequestWorker {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    final RequestContext context;

    RequestWorker(InnerRequest request, CallbackWrapper callback) {
        context = new RequestContext(request, callback);
    }

    Future<?> start() {
        context.cancelable = new NetworkTask(context);
        context.future = POOL.submit(new ForwardingRunnable(this));
        return context.future;
    }
}
