/*
 * Computes the MD5 digest of bytes or of a string and returns it as a lowercase hex string of 32
 * characters, two per digest byte. Null input returns null, as does a runtime without the MD5
 * algorithm.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util3 {

    public static String md5Hex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuffer md5StrBuff = new StringBuffer("");
        MessageDigest messageDigest = null;

        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }

        messageDigest.update(bytes);
        byte[] digest = messageDigest.digest();

        for (int i = 0; i < digest.length; i++) {
            // Bytes are signed, so negative values are shifted into 0 to 255, e.g. -1 becomes 255
            // and prints "ff".
            int digestInt = digest[i];
            if (digestInt < 0) {
                digestInt = digestInt + 256;
            }
            // Values below 16 get a leading zero, e.g. 10 prints "0a", which keeps every byte at
            // two characters.
            if (digestInt < 16) {
                md5StrBuff.append("0");
            }
            md5StrBuff.append(Integer.toHexString(digestInt));
        }
        return md5StrBuff.toString();
    }

    public static String md5HexOfString(String str) {
        if (str == null) {
            return null;
        }
        // getBytes uses the platform default charset, so non-ASCII text can hash differently
        // across platforms.
        return md5Hex(str.getBytes());
    }
}
