/*
 * Reports whether a view is laid out right to left, reading its layout direction through
 * ViewCompat.
 */
package unnamed;

import android.support.v4.view.ViewCompat;
import android.view.View;

public class ViewDirectionUtils {

    // 1 is the right-to-left layout direction
    public static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

}
