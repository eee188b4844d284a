package unnamed;

import com.sankuai.ngboss.R;

/**
 * Drawable resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DrawableRes {
    public static final int mtscan_scanner_line = 2131231343;
    public static final int ng_add_picture_bg = 2131231395;
    public static final int ng_delete_icon = 2131231560;
    public static final int ng_dish_association_item_gray_bg = 2131231568;
    public static final int ng_home_takeaway_bg = 2131231730;
    public static final int ng_home_takeaway_item_default_img = 2131231733;
    public static final int ng_home_takeaway_tip = 2131231734;
    public static final int ng_home_todo_indicator_normal = 2131231741;
    public static final int ng_home_todo_indicator_selected = 2131231742;
    public static final int ng_ic_account_book_in = 2131231750;
    public static final int ng_ic_account_book_out = 2131231751;
    public static final int ng_ic_function = 2131231819;
    public static final int ng_ic_line_arrow_right = 2131231842;
    public static final int ng_ic_report = 2131231855;
    public static final int ng_image_loading_place_holder_black = 2131231919;
    public static final int ng_picture_add = 2131231991;
    public static final int ng_tag_select_bg = 2131232108;
    public static final int ng_tag_select_gray_bg = 2131232111;
}
