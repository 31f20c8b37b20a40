/*
 * Runnable that, when run, calls run on whatever cancelable its worker's request context holds at
 * that moment.
 */
package anetwork.channel.delegate;

final class ForwardingRunnable implements Runnable {

    final RequestWorker owner;

    ForwardingRunnable(RequestWorker owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.context.cancelable.run();
    }
}
