package com.dianping.video.util;

import java.nio.ByteOrder;

/**
 * 16-bit PCM sample helpers that return new values.
 */
public class AudioSampleUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static byte[] toBytes(short sample, ByteOrder order) {
        byte[] bytes = new byte[2];
        if (order == ByteOrder.LITTLE_ENDIAN) {
            bytes[0] = (byte) (sample & 0xff);
            bytes[1] = (byte) ((sample >> 8) & 0xff);
        } else {
            bytes[0] = (byte) ((sample >> 8) & 0xff);
            bytes[1] = (byte) (sample & 0xff);
        }
        return bytes;
    }

    public static short toShort(byte first, byte second, ByteOrder order) {
        if (order == ByteOrder.LITTLE_ENDIAN) {
            return (short) ((first & 0xff) | (second << 8));
        }
        return (short) ((second & 0xff) | (first << 8));
    }

    /**
     * Averages two 16-bit samples (each given as two bytes) into one.
     */
    public static byte[] averageShortBytes(byte a0, byte a1, byte b0, byte b1, ByteOrder order) {
        int average = (toShort(a0, a1, order) + toShort(b0, b1, order)) / 2;
        return toBytes((short) average, order);
    }
}
