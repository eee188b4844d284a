package unnamed;

/**
 * Gives the SDK type that belongs to a platform number (see {@link GlobalConfig#getSdkType}).
 */
public final class SdkTypeMapper {
    private SdkTypeMapper() {
    }

    /**
     * This build's choice: the tree states no table, so the platform number is the SDK type.
     */
    public static int fromPlatform(short platform) {
        return platform;
    }
}
