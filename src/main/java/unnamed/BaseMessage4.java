package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Base of the IM link's binary packets. A subclass first sets its message type (its URI), then
 * writes its fields one after the other, and finally calls the base encode, which returns the bytes
 * written; to read, it calls the base decode with the received bytes, which reads the message type
 * back, and then reads its fields in the order they were written.
 * <p>
 * The packets name the same steps in several ways: write/push, read/pop, encode/marshall/toBytes,
 * decode/unmarshall/fromBytes, and setUri/setCommand/setMessageType/writeCommandHeader/
 * writeMessageType; each pair does the same thing here.
 * <p>
 * The field layout is this build's choice (as in BufferPacket), big-endian: a string is a short byte count and its
 * UTF-8 bytes (a null string is written as empty); a byte array is an int count and its bytes; a
 * long array is an int count and its items.
 */
public class BaseMessage4 {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** Text content that some packets carry along with their own fields. */
    protected String content;

    private int uri;

    private ByteBuffer writeBuffer;

    private ByteBuffer readBuffer;

    /** Returns the message type that was set or read back. */
    public int getUri() {
        return uri;
    }

    /** Sets the message type and writes it as the packet's first field. */
    public void setUri(int uri) {
        this.uri = uri;
        writeInt(uri);
    }

    public void setCommand(int command) {
        setUri(command);
    }

    public void setMessageType(int messageType) {
        setUri(messageType);
    }

    protected void writeCommandHeader(int command) {
        setUri(command);
    }

    protected void writeMessageType(int messageType) {
        setUri(messageType);
    }

    /** Returns the bytes written so far. */
    public byte[] encode() {
        if (writeBuffer == null) {
            return new byte[0];
        }
        byte[] bytes = new byte[writeBuffer.position()];
        ((Buffer) writeBuffer).flip();
        writeBuffer.get(bytes);
        writeBuffer = null;
        return bytes;
    }

    /** Starts reading the given bytes and reads the message type back. */
    public void decode(byte[] data) {
        readBuffer = ByteBuffer.wrap(data == null ? new byte[0] : data);
        if (readBuffer.remaining() >= 4) {
            uri = readBuffer.getInt();
        }
    }

    public byte[] marshall() {
        return encode();
    }

    public void unmarshall(byte[] data) {
        decode(data);
    }

    public byte[] toBytes() {
        return encode();
    }

    public void fromBytes(byte[] data) {
        decode(data);
    }

    /** Makes sure the write buffer has room for size more bytes, growing it as needed. */
    private void prepareBuffer(int size) {
        if (writeBuffer == null) {
            writeBuffer = ByteBuffer.allocate(Math.max(256, size));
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

    protected long[] readLongArray() {
        long[] values = new long[readInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = readLong();
        }
        return values;
    }

    protected void pushByte(byte value) {
        writeByte(value);
    }

    protected void pushShort(short value) {
        writeShort(value);
    }

    protected void pushInt(int value) {
        writeInt(value);
    }

    protected void pushLong(long value) {
        writeLong(value);
    }

    protected void pushString(String value) {
        writeString(value);
    }

    protected void pushBytes(byte[] value) {
        writeBytes(value);
    }

    protected void pushLongArray(long[] values) {
        writeLongArray(values);
    }

    protected byte popByte() {
        return readByte();
    }

    protected short popShort() {
        return readShort();
    }

    protected int popInt() {
        return readInt();
    }

    protected long popLong() {
        return readLong();
    }

    protected String popString() {
        return readString();
    }

    protected byte[] popBytes() {
        return readBytes();
    }

    protected long[] popLongArray() {
        return readLongArray();
    }
}
