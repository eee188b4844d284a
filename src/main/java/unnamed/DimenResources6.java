package unnamed;

import com.sankuai.ngboss.R;

/**
 * Dimen resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DimenResources6 {
    public static final int line_gap = R.dimen.line_gap;
    public static final int xn10 = 2131170107;
    public static final int xn14 = 2131170518;
    public static final int xn20 = 2131170585;
    public static final int xn4 = 2131170806;
    public static final int xn5 = 2131170917;
    public static final int xn6 = 2131171028;
    public static final int yn10 = 2131171474;
    public static final int yn20 = 2131172122;
    public static final int yn40 = 2131172344;
}
