/*
 * Decrypts Base64 text that was AES-encrypted in CBC mode with PKCS5 padding, using a key built
 * from a fixed string constant. decryptString decodes the Base64 and hands the bytes to decrypt,
 * which builds a fresh Cipher on each call, so calls share no cipher state.
 */
package unnamed;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {
    // 16-byte AES key
    private static final String AES_KEY = "YOUR_AES_KEY_16B";

    public static String decryptString(String src) throws Exception {
        // Null or empty input is returned unchanged; the decrypted bytes become a String in the
        // platform default charset.
        if (src != null && src.length() != 0) {
            return new String(decrypt(Base64Utils.decode(src)));
        }
        return src;
    }

    public static byte[] decrypt(byte[] encrypted) throws Exception {
        if (encrypted == null || encrypted.length == 0) {
            return encrypted;
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is a new block-sized array (16 bytes for AES) that is never filled, so every
        // message is decrypted with the same IV.
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivw = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, buildKey(), ivw);
        return cipher.doFinal(encrypted);
    }

    private static Key buildKey() {
        return toAesKey(AES_KEY.getBytes());
    }

    private static Key toAesKey(byte[] keyBytes) {
        return new SecretKeySpec(keyBytes, "AES");
    }
}
