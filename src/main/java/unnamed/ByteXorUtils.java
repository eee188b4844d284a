/*
 * XORs every byte in a range of the array with one key byte, in place, and returns that same
 * array; an offset or length outside the array is clamped first.
 */
package unnamed;

/**
 * xor 异或运算工具
 */

public class ByteXorUtils {

    /**
     * 指定的范围进行异或
     */

    public static byte[] xorRange(byte[] input, int offset, int length, byte xor) {
        if (input == null) {
            return null;
        } else if (length <= 0 || offset >= input.length) {
            return input;
        }
        if (offset < 0) {
            offset = 0;
        }
        // Trims the range to the end of the array. Example: an 8-byte array with offset 5 and
        // length 10 gets length 3, covering indices 5 to 7.
        if (offset + length > input.length) {
            length = input.length - offset;
        }

        // Eight bytes are handled per pass and the tail loop does the rest. Example: offset 2 and
        // length 19 give loopCount 2, covering indices 2 to 17; the tail then does 18, 19 and 20.
        int loopCount = length / 8;
        for (int i = 0, p = offset; i < loopCount; i++,  p += 8) {
            input[p] ^= xor;
            input[p + 1] ^= xor;
            input[p + 2] ^= xor;
            input[p + 3] ^= xor;
            input[p + 4] ^= xor;
            input[p + 5] ^= xor;
            input[p + 6] ^= xor;
            input[p + 7] ^= xor;
        }
        for (int i = offset + loopCount * 8; i < offset + length; i++) {
            input[i] ^= xor;
        }
        return input;
    }


    /**
     * 运算全部
     */

    public static byte[] xorAll(byte[] input, byte xor) {
        if (input == null) {
            return null;
        }
        return xorRange(input, 0, input.length, xor);
    }

}
