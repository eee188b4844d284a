/*
 * Encrypts and decrypts UTF-8 text with AES in CBC mode with PKCS5 padding, and passes ciphertext
 * around as Base64 text. generateRandomBytes supplies 16-byte values that fit the IV parameter.
 * Decrypt needs the same key and IV that encrypt used. Any exception in encrypt or decrypt is
 * printed and becomes a null return.
 */
package unnamed;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipherUtil {
    public static String encrypt(byte[] key, String plainText, byte[] iv) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(plainText.getBytes("utf-8"));
            // Base64.DEFAULT adds line breaks to long output, and decrypt decodes with the same
            // flag so it reads them back.
            return Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] generateRandomBytes() {
        // 16 bytes is the AES block size, which is the IV length that CBC requires.
        byte[] bytes = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(bytes);
        return bytes;
    }

    public static String decrypt(byte[] key, String cipherText, byte[] iv) {
        try {
            byte[] encrypted = Base64.decode(cipherText, Base64.DEFAULT);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new IvParameterSpec(iv));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
