package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Keeps at most capacity distinct items in the order they came; when full, the oldest is dropped
 * to make room.
 */
public class DedupBuffer<T> {
    private final int capacity;
    private final LinkedHashSet<T> items = new LinkedHashSet<>();

    public DedupBuffer(int capacity) {
        this.capacity = capacity;
    }

    public synchronized boolean contains(T item) {
        return this.items.contains(item);
    }

    public synchronized void add(T item) {
        this.items.remove(item);
        if (this.items.size() >= this.capacity) {
            T oldest = this.items.iterator().next();
            this.items.remove(oldest);
        }
        this.items.add(item);
    }

    public synchronized List<T> toList() {
        return new ArrayList<>(this.items);
    }
}
