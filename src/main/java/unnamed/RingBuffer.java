/*
 * A FIFO of ByteArrayPair entries limited by a total byte budget rather than a count. head is the
 * oldest slot and tail is the next free slot, and both wrap around the array. head == tail means
 * empty. add evicts from the head until a new entry fits. setCapacity resizes the slot array to
 * ceil(capacity / 32).
 */
package unnamed;

final class RingBuffer {
    ByteArrayPair[] buffer;
    int head;
    int tail;
    private int totalBytes;
    /**
     * Starts at -1 so that the constructor's setCapacity call never hits the equal-capacity early
     * return, and the array always gets allocated.
     */
    private int capacity = -1;
    RingBuffer(int maxSize) {
        setCapacity(maxSize);
    }

    public void add(ByteArrayPair e) {
        int necessaryBytes = e.getSize();
        // An entry larger than the whole budget empties the buffer and is not stored.
        if (necessaryBytes > capacity) {
            clear();
        } else {
            while (totalBytes + necessaryBytes > capacity) {
                removeHead();
            }
            buffer[tail] = e;
            totalBytes += e.getSize();
            tail++;
            if (tail == buffer.length) {
                tail = 0;
            }
        }
    }
    public void clear() {
        while (head != tail) {
            buffer[head] = null;
            head++;
            if (head == buffer.length) {
                head = 0;
            }
        }
        head = 0;
        tail = 0;
        totalBytes = 0;
    }
    public ByteArrayPair peekFromTail(int n) {
        // n counts back from the newest entry: peekFromTail(1) returns the most recently added
        // one.
        if (n <= 0 || n > size()) {
            throw new IndexOutOfBoundsException();
        }
        int index = tail - n;
        if (index < 0) {
            return buffer[index + buffer.length];
        }
        return buffer[index];
    }
    public int size() {
        if (tail < head) {
            return buffer.length - head + tail;
        }
        return tail - head;
    }

    public ByteArrayPair removeHead() {
        ByteArrayPair e = buffer[head];
        // An empty slot at head means the buffer is empty, and null is returned without changing
        // state.
        if (e == null) {
            return null;
        }
        totalBytes -= e.getSize();
        buffer[head] = null;
        head++;
        if (head == buffer.length) {
            head = 0;
        }
        return e;
    }

    public void setCapacity(final int newCapacity) {
        if (newCapacity < 0) {
            throw new IllegalArgumentException("Illegal Capacity: " + newCapacity);
        }
        if (capacity == newCapacity) {
            return;
        }
        capacity = newCapacity;
        if (capacity == 0) {
            clear();
        } else {
            while (totalBytes > capacity) {
                removeHead();
            }
        }
        // A capacity of 100 gives 100 / 32 = 3 with a remainder, so 4 slots.
        int allocSize = capacity / 32;
        if (capacity % 32 != 0) {
            allocSize++;
        }
        if (buffer == null || buffer.length != allocSize) {
            ByteArrayPair[] newBuffer = new ByteArrayPair[allocSize];
            final int size = size();
            // Copies the live entries in order from the old head, wrapping at the old length, so
            // they start at index 0 in the new array.
            for (int i = 0, buffferIndex = head; i < size; i++, buffferIndex++) {
                newBuffer[i] = buffer[buffferIndex];
                if (buffferIndex + 1 == buffer.length) {
                    buffferIndex = -1;
                }
            }
            head = 0;
            tail = 0 + size;
            buffer = newBuffer;
        }
    }

    public int getCapacity() {
        return capacity;
    }
}
