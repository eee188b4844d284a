package unnamed;

/**
 * Stand-in for the carrier one-key SDKs' phone-token request (China Mobile, Unicom, Telecom):
 * the carrier SDKs and their pre-log-in are not in this build (see OperatorInfo), so no phone
 * token can be had and each request fails at once.
 */
public final class OperatorAuthHelper {

    private OperatorAuthHelper() {
    }

    public static void requestPhoneToken(OperatorLoginCallback callback) {
        if (callback != null) {
            callback.onFail(-1, "carrier one-key SDK not available");
        }
    }
}
