/*
 * Under the dispatcher's lock, completes a task result and releases a latch, but only while a
 * listener is still registered.
 */
package unnamed;

public class CompletionRunnable implements Runnable {
    public final TaskResult result;
    public final CompleteDispatcher dispatcher;

    @Override
    public void run() {
        synchronized(this.dispatcher.lock) {
            // With a null listener nothing happens. Otherwise the result completes before the
            // latch counts down, so a thread released by the latch finds it complete; the listener
            // must be a LatchHolder or the cast throws.
            if (this.dispatcher.listener != null) {
                this.result.complete();
                ((LatchHolder)this.dispatcher.listener).latch.countDown();
            }
        }
    }

    public CompletionRunnable(CompleteDispatcher dispatcher, TaskResult result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }
}
