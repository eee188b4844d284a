package unnamed;

/**
 * The display formatters of phone numbers by country code. The tree holds one formatter only,
 * NumberFormatter (groups of three), so every country code gets it.
 */
public final class CodeInfoRegistry {

    private static final InputFormatter DEFAULT = new NumberFormatter();

    private CodeInfoRegistry() {
    }

    public static InputFormatter find(int countryCode) {
        return DEFAULT;
    }
}
