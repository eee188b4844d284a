/*
 * Wraps a fixed-capacity ArrayBlockingQueue: offer returns false at once when the queue is full,
 * while poll waits up to 30 seconds for an item.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class BoundedBlockingQueue<T> {
    private final BlockingQueue<T> queue;

    /**
     * Capacity must be at least 1, or ArrayBlockingQueue throws IllegalArgumentException.
     */
    public BoundedBlockingQueue(int capacity) {
        queue = new ArrayBlockingQueue<>(capacity);
    }

    public boolean offer(T item) {
        return queue.offer(item);
    }

    public T poll() {
        try {
            // Returns null on timeout or when the waiting thread is interrupted.
            return queue.poll(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }

    public int size() {
        return queue.size();
    }
}
