/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using the UTF-8 bytes of
 * the key string both as the secret key and as the initialization vector. StringCodec turns the
 * ciphertext bytes into text and back.
 */
package unnamed;

import android.support.annotation.RestrictTo;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AesCipher {

    /**
     * AES解密
     *
     * @param cipherText 待解密密文
     * @param key        AES加密key
     * @return 返回解密后的明文
     */
    public static String decrypt(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key bytes also serve as the IV, so the key must encode to exactly 16 UTF-8
            // bytes; any other length makes init throw, and this method then returns null.
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("utf-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] data = StringCodec.decode(cipherText);
            byte[] plainText = cipher.doFinal(data);
            return new String(plainText, "utf-8");
        } catch (Exception e) {
            // Every failure becomes null rather than an exception, including bad padding from a
            // wrong key and malformed ciphertext.
            return null;
        }

    }

    /**
     * AES加密
     *
     * @param plainText 待加密字符串
     * @param key       AES加密key
     * @return 返回加密后的密文
     */
    public static String encrypt(String plainText, String key) {
        byte[] encrypted = null;
        // A null input or key returns null before any cipher work.
        if (null == plainText || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec(key.getBytes("utf-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            encrypted = cipher.doFinal(plainText.getBytes("utf-8"));
        } catch (Exception e) {
        }
        // If encryption threw, encrypted is still null and is passed to StringCodec.encode as it
        // is.
        return StringCodec.encode(encrypted);
    }
}
