package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name: each is the app's R id of the same name.
 */
public final class Layouts {

    public static final int activity_xm_dev_tools = R.layout.activity_xm_dev_tools;
    public static final int ng_boss_activity_webview = R.layout.ng_boss_activity_webview;
    public static final int ng_boss_single_wheel_picker_layout = R.layout.ng_boss_single_wheel_picker_layout;
    public static final int ng_home_header_radio_button = R.layout.ng_home_header_radio_button;
    public static final int ng_num_line_view = R.layout.ng_num_line_view;
    public static final int ng_single_line_read = R.layout.ng_single_line_read;
    public static final int ng_single_line_view = R.layout.ng_single_line_view;
    public static final int ng_state_fragment_layout = R.layout.ng_state_fragment_layout;
    public static final int ng_switch_line_mare_des_view = R.layout.ng_switch_line_mare_des_view;
    public static final int ng_switch_line_view = R.layout.ng_switch_line_view;
    public static final int rms_empty_view = R.layout.rms_empty_view;
    public static final int texture_view = R.layout.texture_view;
    public static final int xm_sdk_edit_name_swimlane = R.layout.xm_sdk_edit_name_swimlane;
    public static final int xm_sdk_list_item_name_switcher = R.layout.xm_sdk_list_item_name_switcher;
    public static final int yoda_fragment_infoerror = R.layout.yoda_fragment_infoerror;
    public static final int hera_loading_dialog = R.layout.hera_loading_dialog;

    private Layouts() {
    }
}
