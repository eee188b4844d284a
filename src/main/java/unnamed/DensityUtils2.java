/*
 * Converts dp to pixels with the app's display density, which is read once and cached.
 */
package unnamed;

import android.content.Context;

import com.meituan.mmp.main.MMPEnvHelper;

public class DensityUtils2 {

    public static float density;

    public static float getDensity() {
        if (density == 0f) {
            density = getAppContext().getResources().getDisplayMetrics().density;
        }
        return density;
    }

    public static int dpToPx(float dp) {
        final float densityScale = getDensity();
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) ((dp * densityScale) + 0.5f);
    }

    private static Context getAppContext(){
        return MMPEnvHelper.getContext();
    }

}
