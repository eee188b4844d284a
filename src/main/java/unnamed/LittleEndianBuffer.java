/*
 * Pairs a version number with a little-endian byte buffer and copies the buffer's readable bytes
 * out as an array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * A le version of ByteBuffer; this can ensure we don't use
 * BIG_ENDIAN accidentally.
 */
class LittleEndianBuffer {

    private final int version;

    private final ByteBuffer buffer;

    /**
     * The order is checked here, so every instance holds a little-endian buffer; a big-endian one
     * is rejected with IllegalArgumentException.
     */
    LittleEndianBuffer(int version, ByteBuffer buffer) {
        this.version = version;
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
        }
        this.buffer = buffer;
    }

    /**
     * Copies only the bytes between position and limit, shifted by the array offset, and leaves
     * the buffer's position unchanged. With offset 2, position 3 and limit 7, it returns
     * backing-array indices 5 to 8, four bytes. The buffer must be backed by an accessible array,
     * or array() throws.
     */
    public byte[] toByteArray() {
        byte[] unwrap = buffer.array();
        int offset = buffer.arrayOffset();
        int from = offset + buffer.position();
        int to = offset + buffer.limit();
        return Arrays.copyOfRange(unwrap, from, to);
    }

    public int getVersion() {
        return version;
    }
}
