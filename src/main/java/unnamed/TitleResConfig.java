/*
 * Exposes an id resource and optional NavOptions through getters. Nothing in the class assigns
 * them.
 */
package unnamed;

import android.support.annotation.IdRes;
import android.support.annotation.Nullable;

public class TitleResConfig {

    @IdRes
    private int resId;
    private NavOptions navOptions;

    public int getResId() {
        return this.resId;
    }

    @Nullable
    public NavOptions getNavOptions() {
        return this.navOptions;
    }
}
