/*
 * Encrypts UTF-8 text with AES/ECB/PKCS5Padding under a key made from a string, returns the
 * ciphertext as Base64, and turns any failure into an IllegalStateException.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

    public static String encrypt(String content, String skey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] data = content.getBytes("UTF-8");
            // The key string's bytes are used directly as the AES key, so they must come to 16, 24
            // or 32 bytes or init throws.
            SecretKeySpec key = new SecretKeySpec(skey.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64Utils.encode(cipher.doFinal(data));
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }
}
