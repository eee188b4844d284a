/*
 * Hashes a byte array or a string with MD5 and returns the 16-byte digest as 32 lowercase hex
 * characters. It returns null for null input or when MD5 is unavailable. The string overload
 * encodes with the platform default charset and delegates to the byte overload.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils2 {

    /**
     * 计算16进制MD5值
     * @param bytes 原始值bytes
     * @return MD5 16进制值
     */
    public static String md5HexOf(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuffer buffer = new StringBuffer("");

        int i;

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        messageDigest.update(bytes);
        byte digestBytes[] = messageDigest.digest();

        for(int offset = 0; offset < digestBytes.length; ++offset) {
            i = digestBytes[offset];
            // Java bytes are signed, so 0xAB reads as -85; adding 256 gives 171, printed as "ab".
            if(i < 0) {
                i += 256;
            }

            // Values below 16 print as one digit, so a zero is added to keep two per byte: 0x0F
            // becomes "0f".
            if(i < 16) {
                buffer.append("0");
            }

            buffer.append(Integer.toHexString(i));
        }

        return buffer.toString();
    }

    public static String md5HexOf(String string) {
        if (string==null) {
            return null;
        }
        return md5HexOf(string.getBytes());
    }

}
