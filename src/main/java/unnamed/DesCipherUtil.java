/*
 * Encrypts and decrypts byte arrays with DES. Every call builds a fresh key from the raw key bytes
 * and gets a new cipher, so nothing is shared between calls.
 */
package unnamed;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipherUtil {
    /**
     * 生成DES Key
     */
    private static Key generateDesKey(byte[] secretKey) throws Exception {
        // 数据源
        DESKeySpec dks = new DESKeySpec(secretKey);
        // DESKeySpec uses only the first 8 bytes of the key and throws on shorter arrays.
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey key = keyFactory.generateSecret(dks);
        return key;
    }

    /**
     * 解密
     */
    public static byte[] decrypt(byte[] data, byte[] secretKey) throws Exception {
        // Decrypting only recovers the data when the same key bytes were used to encrypt it; key,
        // cipher and data errors all reach the caller as exceptions.
        Key k = generateDesKey(secretKey);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.DECRYPT_MODE, k);
        return cipher.doFinal(data);
    }

    /**
     * 加密
     */
    public static byte[] encrypt(byte[] data, byte[] secretKey) throws Exception {
        Key k = generateDesKey(secretKey);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, k);
        return cipher.doFinal(data);
    }


}
