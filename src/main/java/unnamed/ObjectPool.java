/*
 * A fixed-capacity LIFO stack of reusable objects. pop returns the most recently pushed item, or
 * null when empty. push refuses null, an item already held (compared by identity) and a full pool.
 * recycle drops the array, and the next use allocates a new empty one.
 */
package unnamed;

public class ObjectPool<T> implements Recyclable {

    private Object[] items;
    private int top = -1;
    private int capacity = 4;

    public ObjectPool(int capacity) {
        // A negative capacity becomes 0, so the pool then accepts nothing.
        if (capacity <= 0) {
            capacity = 0;
        }

        this.capacity = capacity;

        this.items = new Object[capacity];
    }

    private void ensureItems() {
        if (this.items == null) {
            this.items = new Object[this.capacity];
            this.top = -1;
        }
    }

    private boolean containsItem(T item) {
        this.ensureItems();
        for (int i = 0; i <= this.top; i++) {
            // Compares by identity rather than equals, with a linear scan over the filled slots.
            if (this.items[i] == item) {
                return true;
            }
        }

        return false;
    }

    @SuppressWarnings("unchecked")
    public T pop() {
        this.ensureItems();
        int index = this.top;
        if (index >= 0) {
            Object item = this.items[index];
            // The slot is cleared so the pool stops holding a reference to the popped object.
            this.items[index] = null;
            this.top = index - 1;
            return (T) item;
        }

        return null;
    }

    public boolean push(T item) {
        if ((item == null) || this.containsItem(item)) {
            return false;
        }

        this.ensureItems();
        if (this.top < (this.items.length - 1)) {
            this.items[++this.top] = item;
            return true;
        }

        // The pool is full, so the caller keeps its object.
        return false;
    }


    @Override
    public void recycle() {
        // Items held until now are dropped, not handed back.
        this.items = null;
        this.top = -1;
    }
}
