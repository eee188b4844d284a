package unnamed;

/**
 * What the KMP libraries ask the app for about this device: its fingerprint. The app registers one
 * through {@link FingerprintRegistry#register}.
 */
public abstract class BaseInfoProvider {

    /**
     * The device fingerprint data.
     */
    public abstract String getDeviceFingerprint();
}
