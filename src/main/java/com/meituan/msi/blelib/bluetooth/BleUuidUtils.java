/*
 * Turns Bluetooth UUID strings of 16, 32 or 128 bits into java.util.UUID objects. toUuid first
 * tries the standard dashed form. Otherwise it strips dashes, decodes the hex through hexToBytes,
 * and widens short values onto BASE_UUID.
 */
package com.meituan.msi.blelib.bluetooth;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.UUID;

class BleUuidUtils {
    public static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB");

    /**
     * Decodes each pair of hex digits into one byte, so "180D" gives {0x18, 0x0D}. The input must
     * have an even length, because an odd length throws StringIndexOutOfBoundsException at the
     * last pair.
     */
    public static byte[] hexToBytes(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * Converts a 16-bit or 32-bit UUID value into a 128-bit UUID.
     *
     * @param uuidString a 16-bit, 32-bit or a 128-bit UUID value
     * @return a 128-bit UUID object
     */
    public static UUID toUuid(String uuidString) {
        // Only a string as long as the canonical 36-character form is tried with UUID.fromString;
        // a parse failure falls through to the hex path below.
        if (BASE_UUID.toString().length() == uuidString.length()) {
            try {
                UUID uuid = UUID.fromString(uuidString);
                if (uuid != null) {
                    return uuid;
                }
            } catch (Exception e) {
                //ignore
            }
        }
        // After dashes are removed, 4 hex digits give 2 bytes, 8 give 4 and 32 give 16; any other
        // byte count throws IllegalArgumentException.
        byte[] uuidBytes = hexToBytes(uuidString.replaceAll("-", ""));
        long value;
        int length = uuidBytes.length;

        if (length == 2 || length == 4 || length == 16) {
            if (length == 16) {
                // A 16-byte value is read big-endian as the two halves of the UUID, and the base
                // is not used.
                ByteBuffer byteBuffer = ByteBuffer.wrap(uuidBytes).order(ByteOrder.BIG_ENDIAN);
                long mostSigBits = byteBuffer.getLong(0);
                long leastSigBits = byteBuffer.getLong(8);
                return new UUID(mostSigBits, leastSigBits);
            }
            if (length == 2) {
                // Assembles the bytes big-endian, so bytes 0x18, 0x0D give the value 0x180D.
                value = (uuidBytes[1] & 0xFF) + ((uuidBytes[0] & 0xFF) << 8);
            } else {
                value = (uuidBytes[3] & 0xFF) + ((uuidBytes[2] & 0xFF) << 8)
                        + ((uuidBytes[1] & 0xFF) << 16)
                        + ((uuidBytes[0] & 0xFF) << 24);
            }

            // The short value is shifted into the top 32 bits of the base, so 0x180D yields
            // 0000180d-0000-1000-8000-00805f9b34fb.
            long mostSignificantBit = BASE_UUID.getMostSignificantBits() + (value << 32);
            long leastSignificantBit = BASE_UUID.getLeastSignificantBits();

            return new UUID(mostSignificantBit, leastSignificantBit);
        } else {
            throw new IllegalArgumentException("uuidBytes length invalid - " + length);
        }
    }
}
