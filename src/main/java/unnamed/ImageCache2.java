package unnamed;

/**
 * Tells whether each outside map supplier's SDK can be used in this app.
 */
public class ImageCache2 {

    /**
     * This build's choice: no outside supplier's map SDK is packaged with this build, so none of
     * the suppliers 0, 1 and 3 is ready and the config falls back to -2.
     */
    public static boolean isVendor0Ready() {
        return false;
    }

    public static boolean isVendor1Ready() {
        return false;
    }

    public static boolean isVendor3Ready() {
        return false;
    }
}
