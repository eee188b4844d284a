package unnamed;

import com.sankuai.ngboss.R;

/**
 * Drawable resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DrawableIds12 {
    public static final int ng_icon_scan_gray = 2131231887;
    public static final int ng_wheel_bg = 2131232155;
}
