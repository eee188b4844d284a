package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutRes5 {
    public static final int ng_base_dialog = R.layout.ng_base_dialog;
    public static final int ng_base_title_mesage_dialog = R.layout.ng_base_title_mesage_dialog;
    public static final int ng_base_titlebar_fragment = R.layout.ng_base_titlebar_fragment;
    public static final int ng_boss_qrcode_act_capture = R.layout.ng_boss_qrcode_act_capture;
    public static final int ng_loading_dialog = R.layout.ng_loading_dialog;
}
