package unnamed;

/**
 * Holds the device fingerprint provider that the app registers at start ({@link KmpInitializer}).
 * A later register replaces the earlier provider.
 */
public final class FingerprintRegistry {

    private static volatile BaseInfoProvider provider;

    private FingerprintRegistry() {
    }

    public static void register(BaseInfoProvider infoProvider) {
        provider = infoProvider;
    }
}
