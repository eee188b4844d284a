/*
 * Buffer segment backed by a heap ByteBuffer that allocateBuffer sizes to the capacity. skip,
 * seek, getByte and setByte use that buffer's position and its absolute get and put. readFrom and
 * writeTo hand the whole buffer to a MessageSizer and return its size result. clear3 resets the
 * base state and then the buffer's position and limit.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferSegment extends BufferBase<ByteBuffer> {

    public ByteBufferSegment(int capacity) {
        super(capacity);
    }

    public static ByteBufferSegment create(int capacity){
        return new ByteBufferSegment(capacity);
    }

    @Override
    public void clear3() {
        super.clear3();

        getBuffer().clear();
    }

    @Override
    public void skip(int n) {
        int pos = this.buffer.position();

        // ByteBuffer.position throws IllegalArgumentException if pos+n is negative or past the
        // limit.
        this.buffer.position(pos+n);
    }

    @Override
    public byte getByte(int index) {
        return this.buffer.get(index);
    }

    @Override
    public void seek(int pos) {
        this.buffer.position(pos);
    }

    @Override
    public void setByte(int index, byte b) {
        this.buffer.put(index, b);
    }

    @Override
    public int readFrom(MessageSizer<ByteBuffer> reader) throws IOException {
        return reader.getSerializedSize(buffer);
    }

    @Override
    public int remaining() {
        return this.buffer.remaining();
    }

    @Override
    public int writeTo(MessageSizer<ByteBuffer> writer) throws IOException {
        return writer.getSerializedSizeNoCache(this.buffer);
    }

    @Override
    public ByteBuffer allocateBuffer() {
        return ByteBuffer.allocate(capacity);
    }
}
