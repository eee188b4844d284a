/*
 * Encrypts bytes with RSA and PKCS#1 v1.5 padding under a public key parsed from an embedded
 * Base64 X.509 string, splitting the input into blocks that fit the key. If key loading returns
 * null, cipher.init throws. Any failure is logged and becomes a null return.
 */
package unnamed;

import android.util.Base64;

import com.meituan.mars.android.libmain.utils.LogUtils;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    public static byte[] encrypt(byte[] data) {
        PublicKey publicKey = loadPublicKey();
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // 11 is the padding overhead per block, so a 128-byte modulus carries at most 117 data
            // bytes.
            int blockSize = 1024 / 8 - 11; // 1024 密钥长度，117字节
            // Ceiling division: 117 bytes give 1 block, 118 give 2 and 250 give 3. Empty input
            // also gives 1 block, because (0 - 1) / 117 truncates to 0.
            int blockCount = (data.length - 1) / blockSize + 1;
            // Each block encrypts to 128 bytes, so the output holds 128 bytes per block: 250 input
            // bytes give 384 output bytes.
            byte[] output = new byte[(1024 / 8) * blockCount];
            for (int i = 0, offset = 0, outputOffset = 0; i < blockCount; i++) {
                if (i < blockCount - 1) {
                    outputOffset += cipher.doFinal(data, offset, blockSize, output, outputOffset);
                    offset += blockSize;
                } else {
                    // The last block takes whatever is left, from 1 to 117 bytes, or 0 bytes for
                    // empty input.
                    cipher.doFinal(data, offset, data.length - offset, output, outputOffset);
                }
            }
            return output;
        } catch (Exception e) {
            LogUtils.d("RSAEncode exception: " + e.getMessage());
        }
        return null;
    }

    public static PublicKey loadPublicKey() {
        String key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDE1WjUrP0/5FQwxUPPxFCJUlk0\n" +
                "zGFWaYlGPBFzOaOWjX0Cr8hC18TKibFAnsBR0gPaROf0dHWAN8FwkiLmcCxt9tX9\n" +
                "VAfe6zw8YIkmR0Wzt8EQwOxC69DrMhvjXLarCC3fdiMjjoaP04RBAjcNpr5qJmdP\n" +
                "S85BNrH+vjeSuWPefQIDAQAB";
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(Base64.decode(key.getBytes(), Base64.NO_PADDING));
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(x509EncodedKeySpec);
        } catch (Exception e) {
            LogUtils.d("restorePublickey exception: " + e.getMessage());
        }
        return null;
    }

}
