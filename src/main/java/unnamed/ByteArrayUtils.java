package unnamed;

public class ByteArrayUtils {

    /**
     * To read bytes from a byte array.
     * @param buf
     *            byte array
     * @param pos
     *            position to start reading from
     * @param bigEndian
     *            if true, big endian order; otherwise, little endian order
     * @return
     *          integer
     */
    public static int readInt(byte[] buf, int pos, boolean bigEndian) {
        // The caller must make sure pos + 3 is a valid index. For bytes 01 02 03 04, big endian
        // gives 0x01020304 and little endian gives 0x04030201.
        return bigEndian ? (buf[pos + 3] & 0xFF) | ((buf[pos + 2] & 0xFF) << 8)
                | ((buf[pos + 1] & 0xFF) << 16)
                | ((buf[pos] & 0xFF) << 24) : (buf[pos] & 0xFF)
                | ((buf[pos + 1] & 0xFF) << 8) | ((buf[pos + 2] & 0xFF) << 16)
                | ((buf[pos + 3] & 0xFF) << 24);
    }
}
