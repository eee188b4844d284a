package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens the links of the home banners that are marketing activities ("market banners"), which
 * go their own way rather than through the tracked banner click.
 */
public class WebNavigator {

    /**
     * Opens a market banner's link. The tree holds no separate container for marketing pages, so
     * this build's choice is to open the link as a web page as it is, the way WebNavigator2.openPage
     * opens any other full URL. A null link opens nothing.
     */
    public static void openMarket(Activity activity, String url) {
        if (activity == null || url == null) {
            return;
        }
        WebNavigator2.openPage(activity, url);
    }

    /**
     * Gives every view the visibility; null views are skipped.
     */
    public static void setVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }

    /**
     * Takes the view out of its parent, if it has one.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
