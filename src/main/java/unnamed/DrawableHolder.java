package unnamed;

import android.graphics.drawable.Drawable;
import android.support.annotation.RestrictTo;

/**
 * Holds a drawable that can be read and replaced.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface DrawableHolder {
    /**
     * The interface is restricted to its library group by RestrictTo.
     */
    void setDrawable(Drawable contentScrim);

    Drawable getDrawable();
}
