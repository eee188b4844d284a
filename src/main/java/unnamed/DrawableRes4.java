package unnamed;

import com.sankuai.ngboss.R;

/**
 * Drawable resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DrawableRes4 {
    public static final int ng_boss_qrcode_close_light = 2131231456;
    public static final int ng_boss_qrcode_open_light = 2131231458;
    public static final int ng_boss_qrcode_scan_center_icon = 2131231459;
}
