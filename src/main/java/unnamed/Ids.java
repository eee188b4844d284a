package unnamed;

import com.sankuai.ngboss.R;

/**
 * View id resource ids by name: each is the app's R id of the same name.
 */
public final class Ids {

    public static final int btn_back = R.id.btn_back;
    public static final int list_view = R.id.list_view;
    public static final int ll_switch = R.id.ll_switch;
    public static final int name = R.id.name;
    public static final int ng_iv_img = R.id.ng_iv_img;
    public static final int ng_line_arrow = R.id.ng_line_arrow;
    public static final int ng_line_desc = R.id.ng_line_desc;
    public static final int ng_line_description = R.id.ng_line_description;
    public static final int ng_line_question_mark = R.id.ng_line_question_mark;
    public static final int ng_line_text = R.id.ng_line_text;
    public static final int ng_line_title = R.id.ng_line_title;
    public static final int ng_ll_line_content = R.id.ng_ll_line_content;
    public static final int ng_num_line_description = R.id.ng_num_line_description;
    public static final int ng_num_line_text = R.id.ng_num_line_text;
    public static final int ng_num_line_view_necessary = R.id.ng_num_line_view_necessary;
    public static final int ng_number_layout = R.id.ng_number_layout;
    public static final int ng_single_line_question = R.id.ng_single_line_question;
    public static final int ng_single_line_view_necessary = R.id.ng_single_line_view_necessary;
    public static final int ng_single_line_view_tag = R.id.ng_single_line_view_tag;
    public static final int ng_switch_line_description = R.id.ng_switch_line_description;
    public static final int ng_switch_line_icon = R.id.ng_switch_line_icon;
    public static final int ng_switch_line_text = R.id.ng_switch_line_text;
    public static final int ng_version_tag = R.id.ng_version_tag;
    public static final int switcher = R.id.switcher;
    public static final int tv_board = R.id.tv_board;
    public static final int tv_info = R.id.tv_info;
    public static final int tv_link = R.id.tv_link;
    public static final int wheel = R.id.wheel;
    public static final int xm_sdk_button = R.id.xm_sdk_button;
    public static final int xm_sdk_edit = R.id.xm_sdk_edit;
    public static final int yoda_error_choose_other_type = R.id.yoda_error_choose_other_type;
    public static final int yoda_error_textView1 = R.id.yoda_error_textView1;
    public static final int loading_message = R.id.loading_message;

    private Ids() {
    }
}
