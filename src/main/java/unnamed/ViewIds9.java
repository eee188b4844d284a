package unnamed;

import com.sankuai.ngboss.R;

/**
 * Id resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class ViewIds9 {
    public static final int cb_remind = R.id.cb_remind;
    public static final int iv_img = 2131297179;
    public static final int line = 2131297260;
    public static final int ll_checkBox = R.id.ll_checkBox;
    public static final int ng_base_dialog_cacnel = 2131297632;
    public static final int ng_base_dialog_confirm = R.id.ng_base_dialog_confirm;
    public static final int ng_base_dialog_message = R.id.ng_base_dialog_message;
    public static final int ng_base_dialog_title = R.id.ng_base_dialog_title;
    public static final int ng_base_message_dialog_btn = R.id.ng_base_message_dialog_btn;
    public static final int ng_base_message_dialog_message = 2131297638;
    public static final int ng_base_message_dialog_title = 2131297639;
    public static final int ng_base_titlebar_fragment_bar = R.id.ng_base_titlebar_fragment_bar;
    public static final int ng_base_titlebar_fragment_content = 2131297643;
    public static final int ng_base_titlebar_fragment_left = R.id.ng_base_titlebar_fragment_left;
    public static final int ng_base_titlebar_fragment_right = 2131297645;
    public static final int ng_base_titlebar_fragment_title = R.id.ng_base_titlebar_fragment_title;
    public static final int ng_boss_qrcode_choose_from_album = 2131297656;
    public static final int ng_boss_qrcode_light_state_icon = 2131297661;
    public static final int ng_boss_qrcode_light_state_text = 2131297662;
    public static final int ng_boss_qrcode_open_or_close_light = 2131297663;
    public static final int ng_boss_qrcode_tv_left_title = 2131297669;
    public static final int ng_boss_qrcode_tv_right_title = 2131297670;
    public static final int ng_boss_qrcode_tv_title = 2131297671;
    public static final int ng_boss_qrcode_viewfinder_view = 2131297672;
    public static final int ng_button1 = R.id.ng_button1;
    public static final int ng_button2 = R.id.ng_button2;
    public static final int ng_dish_field_prompt = 2131297890;
    public static final int ng_fl_web = R.id.ng_fl_web;
    public static final int ng_loading_dialog_image = 2131298359;
    public static final int ng_top_tips = R.id.ng_top_tips;
    public static final int qr_scan_view = R.id.qr_scan_view;
    public static final int tv_loading = R.id.tv_loading;
    public static final int tv_message = 2131300022;
    public static final int tv_remind = R.id.tv_remind;
    public static final int tv_title = 2131300134;
}
