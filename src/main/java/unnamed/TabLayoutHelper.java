/*
 * Static tab select and unselect hooks whose bodies are empty, so calling them has no effect on
 * the tab or listener.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.ngboss.ui.tablayout.NGTabLayout;

public final class TabLayoutHelper {
    public static void onTabSelected(NGTabLayout.Tab tab, @NonNull NGTabLayout.OnTabSelectedListener listener) {
    }

    public static void onTabUnselected(NGTabLayout.Tab tab, @NonNull NGTabLayout.OnTabSelectedListener listener) {
    }
}
