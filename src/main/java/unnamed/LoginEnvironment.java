package unnamed;

/**
 * The log-in SDK's environment in a process: where it takes the device fingerprint and its network calls from.
 */
public final class LoginEnvironment {

    private static final LoginEnvironment INSTANCE = new LoginEnvironment();

    private volatile FingerprintSource fingerprintSource;
    private volatile AbstractRequestSource requestSource;

    private LoginEnvironment() {
    }

    public static LoginEnvironment getInstance() {
        return INSTANCE;
    }

    public LoginEnvironment setFingerprintSource(FingerprintSource source) {
        fingerprintSource = source;
        return this;
    }

    public LoginEnvironment setRequestSource(AbstractRequestSource source) {
        requestSource = source;
        return this;
    }
}
