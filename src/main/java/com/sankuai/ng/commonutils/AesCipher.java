/*
 * Decrypts data with AES in CBC mode with PKCS5 padding. The string overload decodes the text with
 * ByteCodec, decrypts the bytes and builds a string from the result. The key is not stored:
 * buildKey assembles it on each call from four 4-character arrays that are filled by the helper
 * methods.
 */
package com.sankuai.ng.commonutils;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    /**
     * 解密
     *
     * @param cipherText 密文
     * @return 明文字符串
     * @throws Exception 算法异常
     */
    public static String decrypt(String cipherText) throws Exception {
        // Null or empty input is returned as it is, without decoding.
        if (cipherText == null || cipherText.length() == 0) {
            return cipherText;
        }

        // new String here uses the platform default charset.
        byte[] plain = decrypt(ByteCodec.decode(cipherText));
        return new String(plain);
    }

    /**
     * 解密
     *
     * @param cipher 密文字节
     * @return 明文字节数组
     * @throws Exception 算法异常
     */
    public static byte[] decrypt(byte[] cipher) throws Exception {
        // A new Cipher is created on each call, so no cipher state is shared between calls or
        // threads.
        if (cipher != null && cipher.length != 0) {
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");

            // The IV is one block long and never filled, so the same IV is used on every call and
            // the encrypting side must match it.
            byte[] iv = new byte[aes.getBlockSize()];
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            aes.init(Cipher.DECRYPT_MODE, buildKey(), ivParameterSpec);

            // doFinal throws, for example BadPaddingException, when the key, IV or padding does
            // not fit the input.
            return aes.doFinal(cipher);
        }

        return cipher;
    }

    /**
     * 导入密钥
     *
     * @return 密钥
     */
    private static java.security.Key buildKey() {
        final char[] high1 = buildUpperAlphabet();
        final char[] middle1 = buildSortedSymbols();
        final char[] middle2 = buildAlternatingLetters();
        final char[] low1 = buildOddLetters();

        // Four arrays of four characters each give 16 characters, and so a 16-byte key when each
        // character encodes to a single byte.
        char[] symbols = new char[high1.length + middle1.length + middle2.length + low1.length];

        int index = 0;
        final int len = 4;
        // Fills a 4×4 grid row by row, taking one source array per row.
        for (int row = 0 ; row < len ; row++) {
            for (int column = 0 ; column < len ; column++) {
                if (row == 0) {
                    symbols[index++] = low1[column];
                } else if (row % 2 == 0) {
                    symbols[index++] = middle1[column];
                } else if (row == 1) {
                    symbols[index++] = middle2[column];
                } else if (row == 3) {
                    symbols[index++] = high1[column];
                }
            }
        }

        // getBytes uses the default charset, so the key bytes depend on it.
        return toAesKey(new String(symbols).getBytes());
    }

    private static char[] buildUpperAlphabet() {
        final char[] symbols = new char[4];
        for (int i = 0; i < symbols.length; i++) {
            symbols[i] = (char) (i + 65);
        }

        return symbols;
    }

    private static char[] buildSortedSymbols() {
        final char[] symbols = {'x', 'x', 'x', 'x'};
        // Ascending bubble sort. The swap uses sums and differences of the two values instead of a
        // temporary variable.
        for (int i = 0; i < symbols.length - 1; i++) {
            for (int j = 0; j < symbols.length - i - 1; j++) {
                if (symbols[j] > symbols[j + 1]) {
                    symbols[j] += symbols[j + 1];
                    symbols[j + 1] = (char) (symbols[j] - symbols[j + 1]);
                    symbols[j] = (char) (symbols[j] - symbols[j + 1]);
                }
            }
        }

        return symbols;
    }

    private static char[] buildAlternatingLetters() {
        final char[] symbols = new char[4];
        for (int i = 0; i < symbols.length; i++) {
            if (i % 2 == 0) {
                symbols[i] = 'B';
            } else {
                symbols[i] = 'F';
            }
        }

        return symbols;
    }

    private static char[] buildOddLetters() {
        final char[] symbols = new char[4];
        int index = 0;
        // Takes the characters with odd codes in this range, filling the four slots in order.
        for (int i = 'f' ; i < 'n' ; i++) {
            if (i % 2 == 1) {
                symbols[index] = (char) i;
                index++;
            }
        }

        return symbols;
    }

    private static Key toAesKey(byte[] secretKey) {
        // 转换为 AES 专用密钥
        return new SecretKeySpec(secretKey, "AES");
    }
}
