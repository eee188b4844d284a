/*
 * Encrypts bytes or strings with the XXTEA block cipher. Data and key are packed into
 * little-endian 32-bit words, mixed over full rounds and unpacked again. The plaintext length is
 * appended as an extra word before mixing. The key is cut or zero-padded to 16 bytes.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class XxteaCipher {
    private static final int CIPHER_DELTA = 0x9e3779b9;

    private static int mx(int sum, int y, int z, int p, int e, int[] k) {
        // Java precedence makes this (A + B) ^ (C + D), with key word index (p & 3) ^ e.
        return ((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (k[p & 3 ^ e] ^ z);
    }

    public static byte[] encryptString(String plainText, String secretKey) {
        try {
            return encryptBytes(plainText.getBytes("UTF-8"), secretKey.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    public static String encryptToBase64(String plainText, String secretKey) {
        byte[] cipherBytes = encryptString(plainText, secretKey);
        return cipherBytes == null ? null : Base64Utils.encode(cipherBytes);
    }

    private static int[] mixRounds(int[] v, int[] k) {
        int n = v.length - 1;
        // encryptBytes never takes this branch, because a non-empty payload plus its length word
        // gives at least 2 words.
        if (n < 1) {
            return v;
        }
        // For a 5-byte payload, 2 data words plus the length word give n = 2, so rounds = 6 + 52 /
        // 3 = 23.
        int rounds = 6 + (52 / (n + 1));
        int sum = 0;
        int z = v[n];
        do {
            sum += CIPHER_DELTA;
            int e = (sum >>> 2) & 3;
            int p = 0;
            while (p < n) {
                int y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
                p++;
            }
            int y = v[0];
            z = v[n] += mx(sum, y, z, p, e, k);
            rounds--;
        } while (rounds > 0);
        return v;
    }

    private static int[] bytesToInts(byte[] data, boolean appendLength) {
        int n = (data.length & 3) == 0
                ? (data.length >>> 2)
                : (data.length >>> 2) + 1;

        int[] result;
        if (appendLength) {
            result = new int[n + 1];
            result[n] = data.length;
        } else {
            result = new int[n];
        }

        int len = data.length;
        for (int i = 0; i < len; ++i) {
            // Byte i goes into word i/4 at bit offset 8*(i%4). For example, byte 5 fills bits 8 to
            // 15 of word 1.
            result[i >>> 2] |= (0x000000ff & data[i]) << ((i & 3) << 3);
        }

        return result;
    }

    private static byte[] padKey(byte[] raw) {
        if (raw.length == 16) {
            return raw;
        }

        byte[] padded = new byte[16];
        if (raw.length < 16) {
            System.arraycopy(raw, 0, padded, 0, raw.length);
        } else {
            System.arraycopy(raw, 0, padded, 0, 16);
        }

        return padded;
    }

    private static byte[] intsToBytes(int[] v, boolean strip) {
        int outLen = v.length << 2;
        if (strip) {
            int end = v[v.length - 1];
            outLen -= 4;
            // With strip set, the last word must hold a length that falls within the final data
            // word's 4 bytes. Otherwise the result is null.
            if (end < outLen - 3 || end > outLen) {
                return null;
            }
            outLen = end;
        }

        byte[] result = new byte[outLen];
        for (int i = 0; i < outLen; ++i) {
            result[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }

        return result;
    }

    public static byte[] encryptBytes(byte[] payload, byte[] key) {
        // An empty payload is returned as the same array, unencrypted.
        if (payload.length == 0) {
            return payload;
        }

        int[] encoded = mixRounds(bytesToInts(payload, true), bytesToInts(padKey(key), false));
        return intsToBytes(encoded, false);
    }
}
