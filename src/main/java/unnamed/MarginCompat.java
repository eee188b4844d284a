/*
 * Static helpers that forward to MarginLayoutParams' start and end margin accessors. Each call
 * dereferences its params argument, so null throws NullPointerException.
 */
package unnamed;

import android.view.ViewGroup;

public final class MarginCompat {
    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        marginLayoutParams.setMarginEnd(i);
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginStart();
    }

    public static int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams) {
        return marginLayoutParams.getMarginEnd();
    }
}
