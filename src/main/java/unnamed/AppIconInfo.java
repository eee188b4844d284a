/*
 * Exposes an app's display name, icon drawable id and label resource id.
 */
package unnamed;

import android.support.annotation.DrawableRes;

public interface AppIconInfo {
    public String getAppName();

    @DrawableRes
    public int getIconResId();

    public int getLabelResId();
}
