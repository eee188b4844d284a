package unnamed;

import com.sankuai.ngboss.R;

/**
 * Dimen resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DimenRes {
    public static final int ng_px100 = R.dimen.ng_px100;
    public static final int ng_px12 = R.dimen.ng_px12;
    public static final int ng_px128 = R.dimen.ng_px128;
    public static final int ng_px22 = R.dimen.ng_px22;
    public static final int ng_px30 = R.dimen.ng_px30;
    public static final int ng_px40 = R.dimen.ng_px40;
    public static final int ng_px41 = R.dimen.ng_px41;
    public static final int ng_px48 = R.dimen.ng_px48;
    public static final int ng_px6 = R.dimen.ng_px6;
    public static final int ng_px66 = R.dimen.ng_px66;
    public static final int ng_px72 = R.dimen.ng_px72;
}
