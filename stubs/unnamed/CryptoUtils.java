package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the passport SDK's credential encryption (CryptoUtils: the user name and the
 * password of an account log-in are encrypted with the passport server's key). Neither the key
 * nor the scheme is in the tree, and no passport server is here: the values are sent Base64
 * encoded (UTF-8), not encrypted. A null value stays null.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    /**
     * The user (the phone number or account name) as the log-in request carries it.
     */
    public static String encryptUser(String user) {
        return encode(user);
    }

    /**
     * The password as the log-in request carries it.
     */
    public static String encryptPassword(String password) {
        return encode(password);
    }

    private static String encode(String value) {
        return value == null ? null : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
