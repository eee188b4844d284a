package unnamed;

/**
 * Result of one risk-control (Yoda) verification, keyed by the request code it was started with.
 */
public interface YodaVerifyCallback {
    void onSuccess(String requestCode, String responseCode);

    void onCancel(String requestCode);

    void onFailure(String requestCode, int errorCode, String errorMsg);
}
