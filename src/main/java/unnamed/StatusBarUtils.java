package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size conversions for views drawn over the video screens.
 */
public class StatusBarUtils {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A size given in dp as a text size in sp (for TextView.setTextSize), so text keeps the same
     * pixel size whatever the user's font scale.
     */
    public static float toTextSize(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * metrics.density / metrics.scaledDensity;
    }
}
