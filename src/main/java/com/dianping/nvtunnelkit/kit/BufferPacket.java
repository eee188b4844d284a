/*
 * Wraps a ByteBuffer as a Copyable packet; copyFrom shares the other packet's buffer reference
 * instead of copying its bytes.
 */
package com.dianping.nvtunnelkit.kit;

import com.dianping.nvtunnelkit.core.Copyable;
import java.nio.ByteBuffer;

public class BufferPacket implements Copyable<BufferPacket> {

    /**
     * The buffer data
     */
    private ByteBuffer buffer;

    public boolean dirty = false;

    protected BufferPacket(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public static BufferPacket wrap(ByteBuffer buffer) {
        return new BufferPacket(buffer);
    }

    @Override
    public void copyFrom(BufferPacket other) {
        this.buffer = other.buffer;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    public int getLength() {
        if (buffer == null) {
            return 0;
        } else {
            // Counts the whole backing array, ignoring position, limit and offset; array() throws
            // for direct or read-only buffers.
            return buffer.array().length;
        }
    }
}
