/*
 * Static helpers for the push code: logging and performance reporting, big-endian conversion
 * between byte arrays and char, int and long, a process-wide id counter, and a 16-bit fold of
 * string hashes.
 */
package com.dianping.sharkpush;

import com.dianping.networklog.Logan;
import com.dianping.nvnetwork.NVGlobal;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Logger10;

class SharkPushUtils {
    /**
     * Starts at a random value so ids differ between process runs; getAndIncrement wraps from
     * Integer.MAX_VALUE to Integer.MIN_VALUE.
     */
    private static final AtomicInteger counter = new AtomicInteger((new Random(System.nanoTime())).nextInt());
    /**
     * Letters map case-insensitively to 0 to 25 ('a' and 'A' both to 0), then '.', '_', '/' and
     * '-' to 26 to 29; any other character has no entry.
     */
    private static final Map<Character, Integer> charIndex = new HashMap<>();

    static {
        char low = 'a';
        char high = 'A';
        for (int i = 0; i < 26; i++) {
            charIndex.put((char) (low + i), i);
            charIndex.put((char) (high + i), i);
        }
        charIndex.put('.', 26);
        charIndex.put('_', 27);
        charIndex.put('/', 28);
        charIndex.put('-', 29);
    }

    public static void logMessage(String loggerTag, String msg) {
        if (NVGlobal.debug()) {
            Logger10.debug(loggerTag + ":" + msg);
        }
        // Logan gets every message; Logger10 gets it only when NVGlobal.debug() is true.
        Logan.w(loggerTag + ":" + msg, 11);
    }

    public static void reportPerformance(String eventName, int responseCode, int responseTime) {
        // The monitor call is skipped when no service is set, but the Logan line is still written.
        if (NVGlobal.monitorService() != null) {
            NVGlobal.monitorService().pv3(0, eventName, 0, 2, responseCode, 0, 0, responseTime, null, 1);
        }
        Logan.w("SharkPushService-->" + eventName + " code:" + responseCode + " responseTime:" + responseTime, 11);
    }

    public static void reportPerformanceWithExtra(String eventName, int responseCode, String extra, int responseTime) {
        if (NVGlobal.monitorService() != null) {
            NVGlobal.monitorService().pv4(0, eventName, 0, 2, responseCode, 0, 0, responseTime, null, extra, 1);
        }
        Logan.w("SharkPushService-->" + eventName + " code:" + responseCode + " extra:" + extra + " responseTime:" + responseTime, 11);
    }

    public static char bytesToChar(byte[] buf) {
        // buf[0] is the high byte: {0x01, 0x02} gives 0x0102 (258); the & 255 stops negative bytes
        // from sign-extending.
        return (char) ((char) ((buf[0] & 255) << 8) | (char) (buf[1] & 255));
    }

    public static int bytesToInt(byte[] buf) {
        int s0 = buf[0] & 255;
        int s1 = buf[1] & 255;
        int s2 = buf[2] & 255;
        int s3 = buf[3] & 255;
        // Same big-endian order over four bytes: {0, 0, 1, 0} gives 256.
        return (s0 << 24) | (s1 << 16) | (s2 << 8) | (s3 << 0);
    }

    public static long bytesToLong(byte[] buf) {
        long res = 0;
        for (int i = 0; i < 8; i++) {
            res <<= 8; //左移8位
            res |= (buf[i] & 0xff); //下8位填充最低位
        }
        return res;
    }


    public static int nextId() {
        return counter.getAndIncrement();
    }

    public static int hash(String key) {
        int h = key.hashCode();
        // XORs the upper 16 bits of hashCode into the lower 16, so the result always lies between
        // 0 and 65535; for "a", hashCode 97 has no upper bits and yields 97.
        return (h >>> 16) ^ (h & 0xffff);
    }

    public static byte[] longToBytes(long value) {
        byte[] b = new byte[8];
        for (int i = 7; i >= 0; i--) {
            b[i] = (byte) (value & 0xff);
            // Only the low byte is kept each round, so the sign fill of the arithmetic shift does
            // not matter; 258L ends as b[6]=1 and b[7]=2, which bytesToLong turns back into 258.
            value >>= 8;
        }
        return b;
    }
}
