package unnamed;

/**
 * The merchant's operating mode that the RN pages read with the merchant's information ("merchantMode": 2 or 1).
 */
public final class MerchantModeHelper {

    private MerchantModeHelper() {
    }

    /**
     * Whether the chosen merchant runs in mode two. Nothing in the app sets or receives another mode, so every
     * merchant is in mode one.
     */
    public static boolean isMerchantModeTwo() {
        return false;
    }
}
