package unnamed;

import com.sankuai.ngboss.R;

/**
 * Id resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class IdRes {
    public static final int album_view = 2131296342;
    public static final int ng_bottom_button = R.id.ng_bottom_button;
    public static final int ng_dialog_cancel = R.id.ng_dialog_cancel;
    public static final int ng_dialog_horizontal_line = R.id.ng_dialog_horizontal_line;
    public static final int ng_dialog_message = R.id.ng_dialog_message;
    public static final int ng_dialog_tip = R.id.ng_dialog_tip;
    public static final int ng_dialog_title = R.id.ng_dialog_title;
    public static final int ng_meter_edit = R.id.ng_meter_edit;
    public static final int ng_next = R.id.ng_next;
    public static final int tables_list = R.id.tables_list;
}
