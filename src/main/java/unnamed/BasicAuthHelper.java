package unnamed;

import java.io.UnsupportedEncodingException;

import okio.c;

public final class BasicAuthHelper {
    public static String basicAuthHeader(String username, String password) {
        try {
            String usernameAndPassword = username + ":" + password;
            // ISO-8859-1 must be supported on every Java platform, so the AssertionError below is
            // not expected.
            byte[] bytes = usernameAndPassword.getBytes("ISO-8859-1");
            String encoded = c.n(bytes).a();
            return "Basic " + encoded;
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError();
        }
    }
}
