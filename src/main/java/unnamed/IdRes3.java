package unnamed;

import com.sankuai.ngboss.R;

/**
 * Id resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class IdRes3 {
    public static final int edt = 2131296850;
    public static final int ll_clear = 2131297294;
    public static final int ll_header = 2131297305;
    public static final int ng_boss_wheel_duration_end_time = R.id.ng_boss_wheel_duration_end_time;
    public static final int ng_boss_wheel_duration_start_time = R.id.ng_boss_wheel_duration_start_time;
    public static final int ng_cancel_tv = R.id.ng_cancel_tv;
    public static final int ng_clear_img = 2131297769;
    public static final int ng_confirm_save = R.id.ng_confirm_save;
    public static final int ng_confirm_tv = R.id.ng_confirm_tv;
    public static final int ng_error_content = R.id.ng_error_content;
    public static final int ng_error_desc = R.id.ng_error_desc;
    public static final int ng_error_question = R.id.ng_error_question;
    public static final int ng_img = R.id.ng_img;
    public static final int ng_img_content = R.id.ng_img_content;
    public static final int ng_img_error = R.id.ng_img_error;
    public static final int ng_img_fg = R.id.ng_img_fg;
    public static final int ng_iv_img = R.id.ng_iv_img;
    public static final int ng_left_content = 2131298246;
    public static final int ng_line = R.id.ng_line;
    public static final int ng_line_arrow = R.id.ng_line_arrow;
    public static final int ng_line_desc = R.id.ng_line_desc;
    public static final int ng_line_et = 2131298256;
    public static final int ng_line_icon = 2131298257;
    public static final int ng_line_question_mark = 2131298260;
    public static final int ng_line_text = R.id.ng_line_text;
    public static final int ng_line_title = 2131298264;
    public static final int ng_line_toSet = 2131298265;
    public static final int ng_line_unit = 2131298266;
    public static final int ng_ll_dish_print_note = R.id.ng_ll_dish_print_note;
    public static final int ng_ll_edit_line_content = 2131298320;
    public static final int ng_ll_line_content = 2131298331;
    public static final int ng_ng_second_text = R.id.ng_ng_second_text;
    public static final int ng_rv = R.id.ng_rv;
    public static final int ng_second_text_content = R.id.ng_second_text_content;
    public static final int ng_second_text_question = R.id.ng_second_text_question;
    public static final int ng_share_copy_container = 2131298637;
    public static final int ng_share_wechat_circle_container = 2131298639;
    public static final int ng_share_wechat_container = 2131298640;
    public static final int ng_single_line_edit_question = 2131298649;
    public static final int ng_single_line_view_necessary = 2131298651;
    public static final int ng_single_line_view_tag = 2131298652;
    public static final int ng_sub_layout = 2131298739;
    public static final int ng_tag2 = R.id.ng_tag2;
    public static final int ng_tips = 2131298825;
    public static final int ng_title_tv = R.id.ng_title_tv;
    public static final int ng_tv_dish_print_note = R.id.ng_tv_dish_print_note;
    public static final int ng_tv_share_dialog_cancel = 2131299014;
    public static final int ng_version_tag = 2131299042;
    public static final int ng_view_first = 2131299044;
    public static final int ng_view_second = 2131299054;
    public static final int ng_view_third = 2131299056;
    public static final int ng_wheel_picker = R.id.ng_wheel_picker;
    public static final int textWatcher = R.id.textWatcher;
    public static final int tv_clear = R.id.tv_clear;
    public static final int tv_count = R.id.tv_count;
    public static final int tv_max_length = R.id.tv_max_length;
    public static final int tv_ok = R.id.tv_ok;
}
