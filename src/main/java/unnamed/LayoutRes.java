package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutRes {
    public static final int layout_mlens_album_button = R.layout.layout_mlens_album_button;
    public static final int ng_comment_cell_footer = R.layout.ng_comment_cell_footer;
    public static final int ng_comment_group_item = R.layout.ng_comment_group_item;
    public static final int ng_custom_service_view = R.layout.ng_custom_service_view;
    public static final int ng_dish_main_manager_item = R.layout.ng_dish_main_manager_item;
    public static final int ng_dish_menu_batch_set_method_list_item_layout = R.layout.ng_dish_menu_batch_set_method_list_item_layout;
    public static final int ng_home_err_view = R.layout.ng_home_err_view;
    public static final int ng_image_preview_layout = R.layout.ng_image_preview_layout;
    public static final int ng_meps_slide_modal_layout = R.layout.ng_meps_slide_modal_layout;
    public static final int ng_report_tab_item = R.layout.ng_report_tab_item;
    public static final int ng_select_item_databinding_no_divider = R.layout.ng_select_item_databinding_no_divider;
    public static final int ng_single_sale_item = R.layout.ng_single_sale_item;
    public static final int xm_sdk_chat_event_msg = R.layout.xm_sdk_chat_event_msg;
    public static final int xm_sdk_chat_file_msg = R.layout.xm_sdk_chat_file_msg;
    public static final int xm_sdk_chatmsg_emotion_content = R.layout.xm_sdk_chatmsg_emotion_content;
}
