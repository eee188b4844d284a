/*
 * Pooled byte buffer for raw PCM chunks: obtain reuses a recycled buffer or allocates a new
 * 4096-byte one, and recycle returns it. Both methods are synchronized on the class, so capture
 * and consumer threads can share the pool, which has no size limit.
 */
package com.dianping.video.recorder.model;

import android.util.Log;

import java.util.LinkedList;

public class AudioBuffer {
    public byte[] data;

    public int offset;

    public int size;

    public int capacity;

    private static LinkedList<AudioBuffer> pool = new LinkedList<>();

    private static int DEFAULT_CAPACITY = 2048 * 2;

    public long timestampNs;

    private AudioBuffer() {
        capacity = DEFAULT_CAPACITY;
        data = new byte[capacity];
    }

    public static synchronized AudioBuffer obtain() {
        AudioBuffer buffer = null;
        if (pool.isEmpty()) {
            buffer = new AudioBuffer();
            Log.d("Buffer", "allocate a new buffer , capacity = " + buffer.capacity);
        } else {
            Log.d("Buffer", "obtain a buffer,recycles size = " + pool.size());
            buffer = pool.pop();
        }
        return buffer;
    }

    /**
     * Clears offset and size but not data or timestampNs; a recycled buffer goes to the end of the
     * list, while obtain pops from the front.
     */
    public static synchronized void recycle(AudioBuffer buffer) {
        buffer.offset = 0;
        buffer.size = 0;
        pool.add(buffer);
    }

    public void reset() {
        offset = 0;
        size = 0;
    }
}
