/*
 * Converts a short to and from two bytes in an order chosen by a flag, averages two byte-pair
 * values, and tests character sequences for null or zero length.
 */
package unnamed;

public class ByteUtils {

    public static byte[] averageToBytes(byte b12, byte b22, byte b13, byte b23, boolean LITTLE_ENDIAN) {
        short s1 = bytesToShort(b12, b22, LITTLE_ENDIAN);
        short s2 = bytesToShort(b13, b23, LITTLE_ENDIAN);
        // Each value is halved before the add so the sum cannot overflow a short; integer division
        // truncates each half, so 3 and 5 give 1 + 2 = 3.
        return shortToBytes((short) (s1 / 2 + s2 / 2), LITTLE_ENDIAN);
    }

    public static byte[] shortToBytes(short number, boolean LITTLE_ENDIAN) {
        byte[] baseByte = new byte[2];
        if (LITTLE_ENDIAN) {
            // With LITTLE_ENDIAN true the high byte lands at index 0, so 0x1234 gives {0x12,
            // 0x34}; false gives {0x34, 0x12}.
            baseByte[1] = (byte) (number & 0xff);
            baseByte[0] = (byte) ((number >> 8) & 0xff);
        } else {
            baseByte[0] = (byte) (number & 0xff);
            baseByte[1] = (byte) ((number >> 8) & 0xff);
        }
        return baseByte;
    }

    /**
     * LITTLE_ENDIAN 为 true 时 b1 为高字节，否则 b2 为高字节
     */
    public static short bytesToShort(byte b1, byte b2, boolean LITTLE_ENDIAN) {
        // Masking with 0xff stops sign extension: byte 0xFF becomes 255, not -1, so 0x01 and 0xFF
        // with the flag true give 0x01FF = 511.
        short s1 = (short) (b1 & 0xff);
        short s2 = (short) (b2 & 0xff);
        if (LITTLE_ENDIAN) {
            return (short) ((s1 << 8) | s2);
        } else {
            return (short) (s1 | (s2 << 8));
        }
    }

    /**
     * @param s
     * @return null, 0长度都是true
     */
    public static boolean isEmpty(CharSequence s) {
        return null == s || s.length() == 0;
    }

    /**
     * @param s
     * @return 有内容
     */
    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
