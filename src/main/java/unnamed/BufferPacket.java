package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * A packet written to and read from a byte buffer, field after field, behind a header of
 * getHeader().getCount() bytes. Writes go to writeBuffer, which is made on the first write with the
 * header's bytes left free at its start and grows as needed; subclasses fill the header in
 * toBytes. Reads come from readBuffer, which fromBytes sets.
 * <p>
 * The field layout is this build's choice, big-endian: a string is a short byte count and its UTF-8
 * bytes (a null string is written as empty); a byte array is an int count and its bytes; an array
 * of byte arrays or of longs is an int count and its items.
 */
public abstract class BufferPacket<H extends Countable3> {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    protected ByteBuffer writeBuffer;

    protected ByteBuffer readBuffer;

    public abstract H getHeader();

    public abstract byte[] toBytes();

    public abstract void fromBytes(byte[] data);

    /**
     * Makes sure writeBuffer has room for size more bytes, making it on the first call with the
     * header's bytes left free.
     */
    protected void prepareBuffer(int size) {
        if (writeBuffer == null) {
            int headerSize = getHeader().getCount();
            writeBuffer = ByteBuffer.allocate(Math.max(256, headerSize + size));
            ((Buffer) writeBuffer).position(headerSize);
        } else if (writeBuffer.remaining() < size) {
            ByteBuffer larger = ByteBuffer.allocate(Math.max(writeBuffer.capacity() * 2, writeBuffer.position() + size));
            ((Buffer) writeBuffer).flip();
            larger.put(writeBuffer);
            writeBuffer = larger;
        }
    }

    protected void writeByte(byte value) {
        prepareBuffer(1);
        writeBuffer.put(value);
    }

    protected void writeBoolean(boolean value) {
        writeByte(value ? (byte) 1 : (byte) 0);
    }

    protected void writeShort(short value) {
        prepareBuffer(2);
        writeBuffer.putShort(value);
    }

    protected void writeInt(int value) {
        prepareBuffer(4);
        writeBuffer.putInt(value);
    }

    protected void writeLong(long value) {
        prepareBuffer(8);
        writeBuffer.putLong(value);
    }

    protected void writeString(String value) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(UTF_8);
        writeShort((short) bytes.length);
        prepareBuffer(bytes.length);
        writeBuffer.put(bytes);
    }

    protected void writeBytes(byte[] value) {
        if (value == null) {
            writeInt(0);
            return;
        }
        writeInt(value.length);
        prepareBuffer(value.length);
        writeBuffer.put(value);
    }

    protected void writeBytesArray(byte[][] values) {
        if (values == null) {
            writeInt(0);
            return;
        }
        writeInt(values.length);
        for (byte[] value : values) {
            writeBytes(value);
        }
    }

    protected void writeLongArray(long[] values) {
        if (values == null) {
            writeInt(0);
            return;
        }
        writeInt(values.length);
        for (long value : values) {
            writeLong(value);
        }
    }

    protected byte readByte() {
        return readBuffer.get();
    }

    protected boolean readBoolean() {
        return readByte() != 0;
    }

    protected short readShort() {
        return readBuffer.getShort();
    }

    protected int readInt() {
        return readBuffer.getInt();
    }

    protected long readLong() {
        return readBuffer.getLong();
    }

    protected String readString() {
        byte[] bytes = new byte[readShort() & 0xFFFF];
        readBuffer.get(bytes);
        return new String(bytes, UTF_8);
    }

    protected byte[] readBytes() {
        byte[] bytes = new byte[readInt()];
        readBuffer.get(bytes);
        return bytes;
    }

    protected byte[][] readBytesArray() {
        byte[][] values = new byte[readInt()][];
        for (int i = 0; i < values.length; i++) {
            values[i] = readBytes();
        }
        return values;
    }

    protected long[] readLongArray() {
        long[] values = new long[readInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = readLong();
        }
        return values;
    }
}
