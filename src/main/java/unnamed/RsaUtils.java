/*
 * Generates 2048-bit RSA key pairs as encoded bytes, and decrypts one PKCS#1-padded block with a
 * private key given in PKCS#8 form.
 */
package unnamed;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA
 */
public class RsaUtils {
    /**
     * 数据解密
     */
    public static byte[] decrypt(byte[] data, byte[] key) throws Exception {
        // key must be PKCS#8 private-key bytes, such as element 0 from generateKeyPairBytes; other
        // encodings make generatePrivate throw.
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateK);
        // With RSA/ECB/PKCS1Padding, data must be exactly one block: 256 bytes for a 2048-bit key.
        // Longer input makes doFinal throw.
        byte[] res = cipher.doFinal(data);

        return res;
    }

    /**
     * Returns two byte arrays typed as Object: index 0 is the PKCS#8 private key and index 1 the
     * X.509 public key, so callers must cast each to byte[].
     */
    public static Object[] generateKeyPairBytes() throws NoSuchAlgorithmException {
        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
        keyPairGenerator.initialize(2048, new SecureRandom());
        KeyPair keyPair = keyPairGenerator.generateKeyPair();
        RSAPrivateKey principal = (RSAPrivateKey) keyPair.getPrivate();
        RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
        return new Object[]{principal.getEncoded(), rsaPublicKey.getEncoded()};
    }


}
