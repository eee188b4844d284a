package unnamed;

import android.app.Activity;

/**
 * Builds the route that the main screen opens for the HQ home in lite mode.
 */
public final class HomeRouteBuilder {

    private HomeRouteBuilder() {
    }

    /**
     * Returns the home tab's deep link; the activity is the host the route opens in.
     */
    public static String build(Activity activity) {
        return DeepLinkUrls.HOME_URL;
    }
}
