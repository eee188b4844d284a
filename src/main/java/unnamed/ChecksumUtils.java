/*
 * Static helpers for CRC32 checksums of byte arrays, as hex or int, with null input giving "0" or
 * 0, and for random 64-bit ids made by XORing the halves of a random UUID.
 */
package unnamed;

import java.util.UUID;
import java.util.zip.CRC32;

public class ChecksumUtils {
    public static String crc32Hex(byte[] bytes){
        if (bytes == null) {
            return Long.toHexString(0L);
        }
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return Long.toHexString(crc.getValue());
    }

    public static int crc32(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        try {
            CRC32 crc = new CRC32();
            crc.update(bytes);
            // The unsigned 32-bit CRC is narrowed to int, so values of 2^31 or more come back
            // negative.
            return (int) crc.getValue();
        } catch (Exception e) {
            LogHub.e(e);
            return 0;
        }
    }

    public static long randomLong(){
        UUID uuid = UUID.randomUUID();
        long rawId = uuid.getMostSignificantBits()^uuid.getLeastSignificantBits();
        return rawId;
    }

    public static long randomPositiveLong(){
        long id = randomLong();
        // Math.abs(Long.MIN_VALUE) stays negative, so that one value is nudged first; the result
        // lies in 0..Long.MAX_VALUE.
        return Math.abs(id==Long.MIN_VALUE?(Long.MIN_VALUE+1):id);
    }
}
