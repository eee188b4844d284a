/*
 * Returns the method name with the prefix provider's getPrefix(false) result put in front of it.
 */
package unnamed;

public class AppSignaturePrefix {

    public static String withPrefix(String method) {
        final AppEnvironment env = AppEnvironment.getInstance();
        return env.getPrefixProvider().getPrefix(false) + method;
    }
}
