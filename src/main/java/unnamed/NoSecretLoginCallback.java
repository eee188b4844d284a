package unnamed;

/**
 * Result of EPassportSdkManager.noSecretLogin: success once the account and token are saved,
 * or the error of the request.
 */
public interface NoSecretLoginCallback {

    /** Called on the main thread after the account info and token have been saved. */
    void onSuccess();

    /** Called on the main thread when the request fails. */
    void onError(Throwable throwable);
}
