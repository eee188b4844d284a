package unnamed;

import com.sankuai.ngboss.R;

/**
 * Dimen resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DimenRes2 {
    public static final int dp_20 = R.dimen.dp_20;
    public static final int ng_px0 = R.dimen.ng_px0;
    public static final int ng_px10 = R.dimen.ng_px10;
    public static final int ng_px12 = R.dimen.ng_px12;
    public static final int ng_px128 = R.dimen.ng_px128;
    public static final int ng_px15 = R.dimen.ng_px15;
    public static final int ng_px16 = R.dimen.ng_px16;
    public static final int ng_px18 = R.dimen.ng_px18;
    public static final int ng_px20 = R.dimen.ng_px20;
    public static final int ng_px24 = R.dimen.ng_px24;
    public static final int ng_px28 = R.dimen.ng_px28;
    public static final int ng_px30 = R.dimen.ng_px30;
    public static final int ng_px32 = R.dimen.ng_px32;
    public static final int ng_px326 = R.dimen.ng_px326;
    public static final int ng_px4 = R.dimen.ng_px4;
    public static final int ng_px40 = R.dimen.ng_px40;
    public static final int ng_px48 = R.dimen.ng_px48;
    public static final int ng_px50 = R.dimen.ng_px50;
    public static final int ng_px60 = R.dimen.ng_px60;
    public static final int ng_px720 = R.dimen.ng_px720;
    public static final int ng_px750 = R.dimen.ng_px750;
    public static final int ng_px8 = R.dimen.ng_px8;
    public static final int ng_px88 = R.dimen.ng_px88;
}
