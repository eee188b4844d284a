/*
 * Verifies SM2 signatures with CGCipher, returning true only when the cipher reports 0. JVM Errors
 * from creating the cipher are logged and rethrown as checked Exceptions. An Error during
 * verification is logged and yields false.
 */
package unnamed;

import com.ciphergateway.crypto.CGCipher;

class SM2Verifier {

    /**
     * 创建签名对象
     */
    public static CGCipher createCipher(String algorithm, String s) throws Exception {
        // Only Error is caught; exceptions from getInstance pass through unchanged.
        try {
            return CGCipher.getInstance(algorithm, s);
        } catch (Error e) {
            AppLogger2.error("CGCipher", "init error", e);
            throw new Exception("CGCipher init error", e);
        }
    }

    /**
     * 验签
     */
    public static boolean verify(byte[] data, byte[] sign, byte[] publicKey) throws Exception {
        CGCipher cipher = createCipher("SM2", "");
        boolean isSuccess = false;
        try {
            int result = cipher.verify(data, sign, publicKey);
            if (result == 0) {
                isSuccess = true;
            }
        } catch (Error error) {
            AppLogger2.error("SM2", "verify error", error);
        }
        return isSuccess;
    }
}
