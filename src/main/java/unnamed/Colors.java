package unnamed;

import com.sankuai.ngboss.R;

/**
 * Color resource ids by name: each is the app's R id of the same name.
 */
public final class Colors {

    public static final int Gray41 = R.color.Gray41;
    public static final int Gray70 = R.color.Gray70;
    public static final int NGAssistTextColor = R.color.NGAssistTextColor;
    public static final int NGTitleColor = R.color.NGTitleColor;
    public static final int basedialog_btn_style_highlight_selector = R.color.basedialog_btn_style_highlight_selector;
    public static final int basedialog_btn_style_normal_selector = R.color.basedialog_btn_style_normal_selector;
    public static final int biz_transparent = R.color.biz_transparent;
    public static final int color_E5E5E5 = R.color.color_E5E5E5;
    public static final int ng_statusbar_color = R.color.ng_statusbar_color;

    private Colors() {
    }
}
