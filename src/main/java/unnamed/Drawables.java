package unnamed;

import com.sankuai.ngboss.R;

/**
 * Drawable resource ids by name: each is the app's R id of the same name.
 */
public final class Drawables {

    public static final int mtmapsdk_compass_icon = R.drawable.mtmapsdk_compass_icon;
    public static final int mtmapsdk_map_logo = R.drawable.mtmapsdk_map_logo;
    public static final int ng_state_empty = R.drawable.ng_state_empty;
    public static final int ng_state_error = R.drawable.ng_state_error;
    public static final int ng_switch_button_track = R.drawable.ng_switch_button_track;
    public static final int xm_sdk_plugin_debug_selector = R.drawable.xm_sdk_plugin_debug_selector;

    private Drawables() {
    }
}
