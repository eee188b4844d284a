package unnamed;

import com.sankuai.ngboss.R;

/**
 * Dimension resource ids by name: each is the app's R id of the same name.
 */
public final class Dimens {

    public static final int dp_0_5 = R.dimen.dp_0_5;
    public static final int dp_10 = R.dimen.dp_10;
    public static final int dp_20 = R.dimen.dp_20;
    public static final int dp_387 = R.dimen.dp_387;
    public static final int dp_50 = R.dimen.dp_50;
    public static final int dp_80 = R.dimen.dp_80;
    public static final int ng_px0 = R.dimen.ng_px0;
    public static final int ng_px6 = R.dimen.ng_px6;

    private Dimens() {
    }
}
