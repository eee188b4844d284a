/*
 * Byte output stream whose backing array is borrowed from a BufferPool and handed back to it,
 * instead of being allocated for each stream. Writes grow the array by swapping in a larger pooled
 * one.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    private final BufferPool bufferPool;

    public PooledByteArrayOutputStream(BufferPool bufferPool, int capacity) {
        this.bufferPool = bufferPool;
        // Requests at least 256 bytes, so a capacity of 0 or 10 still gets 256.
        buf = bufferPool.getBuf(Math.max(capacity, 256));
    }

    private void ensureCapacity(int minCapacity) {
        // With count 200 in a 256-byte buffer, writing 100 bytes needs 300, so 600 are requested
        // and the 200 written bytes are copied across.
        if (count + minCapacity <= buf.length) {
            return;
        }
        byte[] newBuffer = bufferPool.getBuf((count + minCapacity) * 2);
        System.arraycopy(buf, 0, newBuffer, 0, count);
        bufferPool.returnBuf(buf);
        buf = newBuffer;
    }

    @Override
    public void close() throws IOException {
        bufferPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public void finalize() {
        bufferPool.returnBuf(buf);
    }
}
