/*
 * Builds the value of an HTTP Basic Authorization header. It joins the user name and password with
 * a colon, encodes the result as ISO-8859-1 and Base64-encodes those bytes with okio.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import okio.ByteString;

public final class BasicAuthHelper {
    public static String basicAuthHeader(String username, String password) {
        try {
            String usernameAndPassword = username + ":" + password;
            byte[] bytes = usernameAndPassword.getBytes("ISO-8859-1");
            String encoded = ByteString.of(bytes).base64();
            return "Basic " + encoded;
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a charset that every Java platform must support, so this branch only
            // satisfies the checked exception.
            throw new AssertionError();
        }
    }
}
