/*
 * Returns the 16-byte MD5 digest of the given bytes, or null if digesting throws.
 */
package unnamed;

import java.security.MessageDigest;

public final class Md5Utils {
    public static final byte[] md5(byte[] data) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data);
            return md5.digest();
        } catch (Exception e) {
            return null;
        }
    }
}
