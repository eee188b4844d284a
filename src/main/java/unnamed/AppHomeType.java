package unnamed;

/**
 * The home type the server gives the account (a {@link HomeVersion} value, cached per tenant by
 * {@link RmsBossHomeGrayManager}), and whether the home's last response asked for the downgrade.
 */
public final class AppHomeType {

    /** Set when a home response carries isDowngrade; cleared by the next one that does not. */
    private static volatile boolean downgrade;

    private AppHomeType() {
    }

    /**
     * Returns the cached home type code (2 when none is cached).
     */
    public static int getType() {
        return RmsBossHomeGrayManager.INSTANCE.getCachedHomeType();
    }

    /**
     * Whether the account is in the V3 home's gray release.
     */
    public static boolean isHomeV3Gray() {
        return getType() == HomeVersion.HomeV3.getValue();
    }

    /**
     * Whether the HQ home is the V3 home (its guide and route apply).
     */
    public static boolean isHqHome() {
        return isHomeV3Gray();
    }

    /**
     * Whether the home is the data home, whose date range and period the page stores in config
     * (the V2 gray home, as HomeViewModel's isHomeV2 reads it). This build's choice: the tree
     * states no other test for it.
     */
    public static boolean isDataHome() {
        return getType() == HomeVersion.HomeV2Gray.getValue();
    }

    /**
     * Whether the home runs as the simple home: the downgraded one. This build's choice: the tree
     * states no other test for it.
     */
    public static boolean isSimpleHome() {
        return isDowngrade();
    }

    /**
     * Whether the server asked the home to downgrade, so optional requests are skipped.
     */
    public static boolean isDowngrade() {
        return downgrade;
    }

    /**
     * Records the downgrade flag of the latest home response.
     */
    public static void setDowngrade(boolean value) {
        downgrade = value;
    }
}
