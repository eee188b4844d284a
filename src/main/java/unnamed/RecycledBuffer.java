/*
 * Pooled byte buffer of 4096 bytes with position, limit and capacity fields. obtain reuses a
 * pooled instance or allocates a new one. recycle zeroes the indices and puts the instance back in
 * the shared pool. Both are synchronized on the class.
 */
package unnamed;

import android.util.Log;

import java.util.LinkedList;

/**
 * 对象复用的数据类型
 */

public class RecycledBuffer {
    private static LinkedList<RecycledBuffer> pool = new LinkedList<>();

    public long timestamp;
    public byte[] data; //数据
    public int position;
    public int limit;
    public int capacity; //已分配的上限
    /**
     * 1024 * 4 gives a capacity of 4096 bytes for each new buffer.
     */
    private static int defaultCapacity = 1024 * 4;

    private RecycledBuffer() {
        this.capacity = defaultCapacity;
        data = new byte[capacity];
    }


    public static synchronized RecycledBuffer obtain() {
        if (pool.isEmpty()) {
            RecycledBuffer buffer = new RecycledBuffer();
            Log.d("Buffer", "allocate a new buffer , capacity = " + buffer.capacity);
            return buffer;
        }

        Log.d("Buffer", "obtain a buffer,recycles size = " + pool.size());
        // pop takes from the front while recycle appends to the end, so buffers are reused in the
        // order they were returned.
        RecycledBuffer ptr = pool.pop();
        return ptr;
    }

    public static synchronized void recycle(RecycledBuffer buffer) {
        // Only the indices are reset; the data bytes and timestamp keep their old values.
        buffer.position = 0;
        buffer.limit = 0;
        pool.add(buffer);
    }

    public void reset() {

        // Clears the indices like recycle does, but keeps the buffer out of the pool and takes no
        // lock.
        position = 0;
        limit = 0;
    }
}
