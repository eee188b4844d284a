/*
 * Pairs a byte array with a separate size count, holding both exactly as given without copying or
 * checking them.
 */
package unnamed;

public class ByteChunk {

    private final byte[] bytes;
    private final int size;

    public ByteChunk(byte[] bytes, int size) {
        this.bytes = bytes;
        this.size = size;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getSize() {
        return size;
    }
}
