/*
 * Bounded LinkedBlockingQueue whose put keeps waiting for space through interrupts instead of
 * throwing InterruptedException.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;

public class SafeBlockingQueue<E> extends LinkedBlockingQueue<E> {

    public SafeBlockingQueue(int capacity) {
        super(capacity);
    }

    @Override
    public void put(E e) {
        boolean interrupted = false;
        while (true) {
            try {
                super.put(e);
                break;
            } catch (InterruptedException e1) {
                interrupted = true;
            }
        }
        // Restores the interrupt status swallowed by the retries, so callers can still see it.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
