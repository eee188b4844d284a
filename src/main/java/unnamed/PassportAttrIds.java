package unnamed;

import com.sankuai.ngboss.R;

/**
 * Theme attributes of the passport's verification style by name: the app's R ids of the same name.
 */
public final class PassportAttrIds {
    public static final int yodaButtonTextColor = R.attr.yodaButtonTextColor;
    public static final int yodaCommonThemeColor = R.attr.yodaCommonThemeColor;

    private PassportAttrIds() {
    }
}
