package unnamed;

import java.io.IOException;

/**
 * Where the log-in environment takes the device fingerprint from.
 */
public abstract class FingerprintSource {
    protected abstract String getFingerprint() throws IOException;
}
