package unnamed;

import com.sankuai.ngboss.R;

/**
 * Color resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class ColorRes {
    public static final int NGAssistTextColor = 2131099701;
    public static final int NGBrandColor = 0x7f060037;
    public static final int NGDisableTextColor = 0x7f060040;
    public static final int NGHalfTitleColor = 2131099727;
    public static final int NGInfoColor = 2131099730;
    public static final int NGLinkColor = 0x7f060055;
    public static final int NGSubTitleColor = 2131099753;
    public static final int NGTextHeadingColor = 2131099759;
    public static final int NGTitleColor = 2131099762;
    public static final int textColorSecondary = 2131100537;
}
