package unnamed;

import com.sankuai.ngboss.R;

/**
 * Layout resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class LayoutResIds {
    public static final int activity_file_manager_mtra = R.layout.activity_file_manager_mtra;
    public static final int item_dir_mtra = R.layout.item_dir_mtra;
    public static final int item_file_mtra = R.layout.item_file_mtra;
    public static final int passport_fragment_dialog_other_more = R.layout.passport_fragment_dialog_other_more;
    public static final int passport_fragment_operator_login_dialog = R.layout.passport_fragment_operator_login_dialog;
    public static final int passport_oauth_more_item = R.layout.passport_oauth_more_item;
    public static final int passport_operator_login_dialog_popupwindow_bg = R.layout.passport_operator_login_dialog_popupwindow_bg;
    public static final int xm_sdk_chat_link_msg = R.layout.xm_sdk_chat_link_msg;
}
