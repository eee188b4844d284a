/*
 * Queues events posted from any thread and drains them on one executor task, which hands each
 * event to the bus in queue order. post submits a task only when none is marked running. The task
 * leaves only after a second poll, made under the same lock post uses, finds the queue empty. A
 * post racing with a draining task is therefore either picked up by that task or starts a new one.
 */
package unnamed;

import java.util.logging.Level;

final class AsyncEventDispatcher implements Runnable, EventSink {
    private final EventQueue queue;
    private volatile boolean running;
    private final EventBus2 bus;

    AsyncEventDispatcher(EventBus2 bus) {
        this.bus = bus;
        this.queue = new EventQueue();
    }

    @Override
    public void post(EventType3 eventType3, Object event) {
        Envelope envelope = Envelope.of(eventType3, event);
        synchronized (this) {
            queue.enqueue(envelope);
            if (!running) {
                running = true;
                bus.getExecutor().execute(this);
            }
        }
    }

    @Override
    public void run() {
        // Set only on the normal empty-queue exit, where running was already cleared under the
        // lock. Any other exit, such as an interrupt, clears running in finally so the next post
        // starts a new task.
        boolean done = false;
        try {
            while (true) {
                Envelope envelope = queue.poll(1000);
                if (null == envelope) {
                    // nothing to do
                    // -> time to leave this thread and allow it to stop.
                    // But: only if all was dispatched.
                    synchronized (this) {
                        envelope = queue.poll();
                        if (null == envelope) {
                            running = false;
                            done = true;
                            break;
                        }
                    }
                }

                bus.dispatch(envelope);
            }
        } catch (InterruptedException e) {
            bus.getLogger().log(Level.WARNING, Thread.currentThread().getName() + " was interruppted", e);
        } finally {
            if (!done) {
                running = false;
            }
        }
    }
}
