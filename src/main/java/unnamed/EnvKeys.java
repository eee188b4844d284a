package unnamed;

/**
 * Names of the app's environments, as the environment switch gives them (AppEnv descriptions).
 */
public final class EnvKeys {

    /**
     * The environment whose remote config the enhance layer reads as offline (test) config: the
     * default test environment. This build's choice.
     */
    public static final String DEFAULT = "test";

    private EnvKeys() {
    }
}
