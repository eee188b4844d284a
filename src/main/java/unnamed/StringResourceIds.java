/*
 * Exposes string resource ids as static final int fields, each taking the value of the R.string
 * field with the same name. This lets code reach those ids through this class. All but three are
 * set by field initializers, and the three mbar_camera_permission ids are set in the static block.
 */
package unnamed;

public final class StringResourceIds {

    /**
     * Entries are kept in ASCII order of name, which is why the names starting with two
     * underscores come before the abc_ group. When a new id is added in that order, a missing or
     * duplicated entry is easy to spot. Each name must match its R.string field exactly, because
     * the initializer reads that field by name.
     */
    public static final int __picker_all_image = R.string.__picker_all_image;
    public static final int __picker_all_image_and_video = R.string.__picker_all_image_and_video;
    public static final int __picker_all_video = R.string.__picker_all_video;
    public static final int __picker_cancel = R.string.__picker_cancel;
    public static final int __picker_done = R.string.__picker_done;
    public static final int __picker_done_with_count = R.string.__picker_done_with_count;
    public static final int __picker_full_size = R.string.__picker_full_size;
    public static final int __picker_image_count = R.string.__picker_image_count;
    public static final int __picker_image_index = R.string.__picker_image_index;
    public static final int __picker_need_camera_permission = R.string.__picker_need_camera_permission;
    public static final int __picker_need_storage_permission = R.string.__picker_need_storage_permission;
    public static final int __picker_over_max_count_tips = R.string.__picker_over_max_count_tips;
    public static final int __picker_title = R.string.__picker_title;
    public static final int __picker_title_video = R.string.__picker_title_video;
    public static final int __picker_unknown_error = R.string.__picker_unknown_error;
    public static final int __picker_yes = R.string.__picker_yes;
    /**
     * Where the matching R.string field is itself a compile-time constant, the field here is one
     * too. Code that reads it then gets the value copied in when that code is compiled, not when
     * this class loads.
     */
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_capital_off = R.string.abc_capital_off;
    public static final int abc_capital_on = R.string.abc_capital_on;
    public static final int abc_font_family_body_1_material = R.string.abc_font_family_body_1_material;
    public static final int abc_font_family_body_2_material = R.string.abc_font_family_body_2_material;
    public static final int abc_font_family_button_material = R.string.abc_font_family_button_material;
    public static final int abc_font_family_caption_material = R.string.abc_font_family_caption_material;
    public static final int abc_font_family_display_1_material = R.string.abc_font_family_display_1_material;
    public static final int abc_font_family_display_2_material = R.string.abc_font_family_display_2_material;
    public static final int abc_font_family_display_3_material = R.string.abc_font_family_display_3_material;
    public static final int abc_font_family_display_4_material = R.string.abc_font_family_display_4_material;
    public static final int abc_font_family_headline_material = R.string.abc_font_family_headline_material;
    public static final int abc_font_family_menu_material = R.string.abc_font_family_menu_material;
    public static final int abc_font_family_subhead_material = R.string.abc_font_family_subhead_material;
    public static final int abc_font_family_title_material = R.string.abc_font_family_title_material;
    public static final int abc_menu_alt_shortcut_label = R.string.abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label = R.string.abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label = R.string.abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label = R.string.abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label = R.string.abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label = R.string.abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label = R.string.abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label = R.string.abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label = R.string.abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label = R.string.abc_prepend_shortcut_label;
    public static final int abc_search_hint = R.string.abc_search_hint;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * Names without a shared prefix, such as app_name and cancel, sit between the prefixed groups
     * only because of the sort order.
     */
    public static final int app_name = R.string.app_name;
    public static final int appbar_scrolling_view_behavior = R.string.appbar_scrolling_view_behavior;
    public static final int bottom_sheet_behavior = R.string.bottom_sheet_behavior;
    public static final int cancel = R.string.cancel;
    public static final int character_counter_pattern = R.string.character_counter_pattern;
    /**
     * The commonutil_ names are kept exactly as they appear in R.string, including short forms
     * such as hr and min next to hour and minute. Each is a separate field that reads its own
     * R.string entry.
     */
    public static final int commonutil_aftertomorrow = R.string.commonutil_aftertomorrow;
    public static final int commonutil_complete = R.string.commonutil_complete;
    public static final int commonutil_confirm = R.string.commonutil_confirm;
    public static final int commonutil_data_loading = R.string.commonutil_data_loading;
    public static final int commonutil_day = R.string.commonutil_day;
    public static final int commonutil_friday = R.string.commonutil_friday;
    public static final int commonutil_hour = R.string.commonutil_hour;
    public static final int commonutil_hr = R.string.commonutil_hr;
    public static final int commonutil_min = R.string.commonutil_min;
    public static final int commonutil_minute = R.string.commonutil_minute;
    public static final int commonutil_monday = R.string.commonutil_monday;
    public static final int commonutil_month = R.string.commonutil_month;
    public static final int commonutil_noupdatelasttime = R.string.commonutil_noupdatelasttime;
    public static final int commonutil_saturday = R.string.commonutil_saturday;
    public static final int commonutil_second = R.string.commonutil_second;
    public static final int commonutil_sunday = R.string.commonutil_sunday;
    public static final int commonutil_thursday = R.string.commonutil_thursday;
    public static final int commonutil_today = R.string.commonutil_today;
    public static final int commonutil_tomorrow = R.string.commonutil_tomorrow;
    public static final int commonutil_tuesday = R.string.commonutil_tuesday;
    public static final int commonutil_wednesday = R.string.commonutil_wednesday;
    public static final int commonutil_week = R.string.commonutil_week;
    public static final int commonutil_year = R.string.commonutil_year;
    public static final int commonutil_yesterday = R.string.commonutil_yesterday;
    public static final int commonutil_zhou = R.string.commonutil_zhou;
    /**
     * Like every group here, these add no values of their own. Changing an id means changing the
     * resource, not this class.
     */
    public static final int download_downloading = R.string.download_downloading;
    public static final int download_failed = R.string.download_failed;
    public static final int download_pause = R.string.download_pause;
    public static final int download_success = R.string.download_success;
    public static final int download_waiting = R.string.download_waiting;
    public static final int download_waiting_wifi = R.string.download_waiting_wifi;
    public static final int knb_accessibility_content_back = R.string.knb_accessibility_content_back;
    public static final int knb_accessibility_content_close = R.string.knb_accessibility_content_close;
    public static final int knb_sure = R.string.knb_sure;
    public static final int mbar_bri_view = R.string.mbar_bri_view;
    /**
     * These three are blank finals with no value at the declaration. Java requires each to be
     * assigned exactly once before class initialization ends, and the static block does this.
     */
    public static final int mbar_camera_permission_cancel;
    public static final int mbar_camera_permission_desc;
    public static final int mbar_camera_permission_ok;
    public static final int mbar_lux_view = R.string.mbar_lux_view;
    public static final int mbar_scanner_tip = R.string.mbar_scanner_tip;
    public static final int password_toggle_content_description = R.string.password_toggle_content_description;
    public static final int path_password_eye = R.string.path_password_eye;
    public static final int path_password_eye_mask_strike_through = R.string.path_password_eye_mask_strike_through;
    public static final int path_password_eye_mask_visible = R.string.path_password_eye_mask_visible;
    public static final int path_password_strike_through = R.string.path_password_strike_through;
    public static final int search_menu_title = R.string.search_menu_title;
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;

    // assigned at class initialization, so these are not compile-time constants
    static {
        // Because these are assigned here, reading one of them starts initialization of this
        // class, unlike a constant field, whose value is copied into the reading code. They also
        // cannot serve as switch case labels or annotation values.
        mbar_camera_permission_cancel = R.string.mbar_camera_permission_cancel;
        mbar_camera_permission_desc = R.string.mbar_camera_permission_desc;
        mbar_camera_permission_ok = R.string.mbar_camera_permission_ok;
    }
}
