/*
 * Holds a ByteBuffer in its own field. wrap and the constructor store the same buffer here and in
 * the superclass. copyFrom replaces only this field, and getBuffer returns that field.
 */
package unnamed;

import java.nio.ByteBuffer;

public class BufferWrapper extends ByteBufferHolder {
    private final byte type;
    private ByteBuffer buffer2;

    public BufferWrapper(ByteBuffer byteBuffer) {
        super(byteBuffer);
        type = 0x02;
        buffer2 = byteBuffer;
    }

    public static BufferWrapper wrap(ByteBuffer source) {
        return new BufferWrapper(source);
    }

    @Override
    public void copyFrom(ByteBufferHolder other) {
        buffer2 = other.getBuffer();
    }

    @Override
    public ByteBuffer getBuffer() {
        return buffer2;
    }
}
