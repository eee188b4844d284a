package unnamed;

import com.sankuai.ngboss.R;

/**
 * String resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class StringRes4 {
    public static final int ng_knb_str_close_light = R.string.ng_knb_str_close_light;
    public static final int ng_knb_str_open_light = R.string.ng_knb_str_open_light;
    public static final int ng_knb_str_scan_hint = R.string.ng_knb_str_scan_hint;
    public static final int ng_loading_dialog = R.string.ng_loading_dialog;
}
