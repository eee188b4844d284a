package unnamed;

import android.graphics.Typeface;

/**
 * Typefaces for MSI's text views.
 */
public final class FontHelper {

    private FontHelper() {
    }

    /**
     * The typeface text inputs use where the device's own font would be applied otherwise: the
     * system default.
     */
    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }
}
