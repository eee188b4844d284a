/*
 * Keeps recent log records in a linked list and drops the oldest record when the list grows past
 * capacity. The add and clear methods lock on the list itself.
 */
package unnamed;

import java.util.LinkedList;

public class BoundedQueue {
    private LinkedList<MegrezLogger.LogRecord2> items = new LinkedList<>();
    private int capacity;

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    public void add(MegrezLogger.LogRecord2 new_record) {
        synchronized (this.items) {
            // The size check runs before the add, so the list can hold capacity + 1 records. With
            // capacity 2, the third add grows the list to 3, and the fourth add polls one record
            // first.
            if (this.items.size() > this.capacity) {
                this.items.poll();
            }
            this.items.add(new_record);
        }
    }

    public void clear() {
        synchronized (this.items) {
            this.items.clear();
        }
    }

    public LinkedList<MegrezLogger.LogRecord2> getItems() {
        // Returns the same list object that add and clear lock on, so later changes show through
        // it.
        return this.items;
    }
}
