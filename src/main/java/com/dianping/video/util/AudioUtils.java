package com.dianping.video.util;

import java.nio.ByteOrder;

/**
 * 16-bit PCM sample helpers that write into a given array.
 */
public class AudioUtils {

    public static void getBytes(short sample, ByteOrder order, byte[] out) {
        if (order == ByteOrder.LITTLE_ENDIAN) {
            out[0] = (byte) (sample & 0xff);
            out[1] = (byte) ((sample >> 8) & 0xff);
        } else {
            out[0] = (byte) ((sample >> 8) & 0xff);
            out[1] = (byte) (sample & 0xff);
        }
    }

    public static short getShort(byte first, byte second, ByteOrder order) {
        if (order == ByteOrder.LITTLE_ENDIAN) {
            return (short) ((first & 0xff) | (second << 8));
        }
        return (short) ((second & 0xff) | (first << 8));
    }

    public static void averageShortByteArray(byte a0, byte a1, byte b0, byte b1, ByteOrder order, byte[] out) {
        int average = (getShort(a0, a1, order) + getShort(b0, b1, order)) / 2;
        getBytes((short) average, order, out);
    }
}
