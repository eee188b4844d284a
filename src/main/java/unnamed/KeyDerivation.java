/*
 * Derives key bytes with PBKDF2WithHmacSHA1 from a fixed password, the given salt and 1000
 * iterations. keyLength is in bits, as PBEKeySpec expects. A null salt or any failure returns
 * null.
 */
package unnamed;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class KeyDerivation {
    public static byte[] deriveKey(byte[] salt, int keyLength) {
        if (salt == null) {
            return null;
        }
        try {
            PBEKeySpec spec = new PBEKeySpec("sdk".toCharArray(), salt, 1000, keyLength);
            return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), "AES").getEncoded();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
