/*
 * Wraps a platform pointer icon as a plain Object so the class can load before the API exists.
 * getSystemIcon fills it only on API level 24 or newer.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RestrictTo;
import android.view.PointerIcon;

public final class PointerIconCompat {

    public static PointerIconCompat getSystemIcon(Context context, int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return new PointerIconCompat(PointerIcon.getSystemIcon(context, type));
        } else {
            // Below API 24 the wrapper holds null, so getPointerIcon returns null there.
            return new PointerIconCompat(null);
        }

    }

    private Object pointerIcon;

    private PointerIconCompat(Object pointerIcon) {
        this.pointerIcon = pointerIcon;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Object getPointerIcon() {
        return this.pointerIcon;
    }
}
