package unnamed;

import com.sankuai.ngboss.R;

/**
 * Dimen resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DimenResIds {
    public static final int ng_px100 = R.dimen.ng_px100;
    public static final int ng_px40 = R.dimen.ng_px40;
}
