package unnamed;

/**
 * Listener kept by an item store or handed to an authorization start; it is told the outcome of
 * the authorization.
 */
public interface StatusListener3 {

    /** The authorization gave an SSO id (and the first-login type). */
    void onEvent(String ssoId, String firstLoginType);

    /** The authorization ended without an SSO id: a code and a message. */
    void onStatus(int code, String message);
}
