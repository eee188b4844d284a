package unnamed;

/**
 * Runs a risk-control (Yoda) verification for a request code the server asked for and reports the
 * result to the callback.
 */
public interface YodaVerifyHandler {
    void verify(String requestCode, int verifyType, YodaVerifyCallback callback);
}
