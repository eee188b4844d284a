package unnamed;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>Hex字符串摘要工具类</p>
 *
 */
public final class HexDigestUtils {
    /**
     * 按指定算法计算摘要，并转换为十六进制字符串，可指定分隔符及大小写
     */
    public static String toHexString(byte[] hexData, String algorithm, String separator, boolean uppercase) {
        // A null input returns an empty string instead of a digest.
        if (hexData == null) {
            return "";
        }
        // An unknown algorithm yields an empty digest, so the result is then an empty string.
        byte[] msgDigest = digest(hexData, algorithm);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < msgDigest.length; i++) {
            sb.append(String.format(uppercase ? "%02X" : "%02x", msgDigest[i]));

            // The separator goes only between bytes, never after the last one, and an empty
            // separator adds nothing. For example, two bytes with ":" give "ab:cd".
            if (i < (msgDigest.length - 1) && !TextUtils.isEmpty(separator)) {
                sb.append(separator);
            }
        }
        return sb.toString();
    }

    private static byte[] digest(byte[] input, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(input);
            return digest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            LogUtils4.e(e.getMessage());
        }
        return new byte[0];//空byte[]
    }
}
