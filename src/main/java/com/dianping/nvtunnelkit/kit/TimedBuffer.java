/*
 * Pairs a ByteBuffer with a System.nanoTime() reading taken at construction, so callers can
 * measure its age against later readings.
 */
package com.dianping.nvtunnelkit.kit;

import java.nio.ByteBuffer;

public class TimedBuffer {

    private final long createdNanos = System.nanoTime();
    private ByteBuffer buffer;

    TimedBuffer() {}

    public void setBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public long getCreatedNanos() {
        return createdNanos;
    }
}
