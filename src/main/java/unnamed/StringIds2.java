/*
 * Holds int identifiers as compile-time constants keyed by name, with values rising strictly in
 * line with the name order. Because static final int fields with constant initializers are inlined
 * at compile time, changing a value here does not reach callers compiled earlier until they are
 * recompiled. No two fields share a value, so each name maps to exactly one number.
 */
package unnamed;

public final class StringIds2 {
    /**
     * The abc_ names from here to abc_font_family_title_material form one consecutive run of
     * twenty values.
     */
    public static final int abc_action_bar_home_description = 2131755027;
    public static final int abc_action_bar_up_description = 2131755028;
    public static final int abc_action_menu_overflow_description = 2131755029;
    public static final int abc_action_mode_done = 2131755030;
    public static final int abc_activity_chooser_view_see_all = 2131755031;
    public static final int abc_activitychooserview_choose_application = 2131755032;
    public static final int abc_capital_off = 2131755033;
    public static final int abc_capital_on = 2131755034;
    public static final int abc_font_family_body_1_material = 2131755035;
    public static final int abc_font_family_body_2_material = 2131755036;
    public static final int abc_font_family_button_material = 2131755037;
    public static final int abc_font_family_caption_material = 2131755038;
    public static final int abc_font_family_display_1_material = 2131755039;
    public static final int abc_font_family_display_2_material = 2131755040;
    public static final int abc_font_family_display_3_material = 2131755041;
    public static final int abc_font_family_display_4_material = 2131755042;
    public static final int abc_font_family_headline_material = 2131755043;
    public static final int abc_font_family_menu_material = 2131755044;
    public static final int abc_font_family_subhead_material = 2131755045;
    public static final int abc_font_family_title_material = 2131755046;
    /**
     * The values jump forward here, and the abc_search and abc_share names continue in a
     * consecutive run of nine.
     */
    public static final int abc_search_hint = 2131755057;
    public static final int abc_searchview_description_clear = 2131755058;
    public static final int abc_searchview_description_query = 2131755059;
    public static final int abc_searchview_description_search = 2131755060;
    public static final int abc_searchview_description_submit = 2131755061;
    public static final int abc_searchview_description_voice = 2131755062;
    public static final int abc_shareactionprovider_share_with = 2131755063;
    public static final int abc_shareactionprovider_share_with_application = 2131755064;
    public static final int abc_toolbar_collapse_description = 2131755065;
    /**
     * app_name and appbar_scrolling_view_behavior are adjacent values.
     */
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    /**
     * Single values with gaps between them.
     */
    public static final int bottom_sheet_behavior = 2131755104;
    public static final int character_counter_pattern = 2131755114;
    /**
     * The commonutil_ names take twenty-five consecutive values, and complete follows directly
     * after them.
     */
    public static final int commonutil_aftertomorrow = 2131755137;
    public static final int commonutil_complete = 2131755138;
    public static final int commonutil_confirm = 2131755139;
    public static final int commonutil_data_loading = 2131755140;
    public static final int commonutil_day = 2131755141;
    public static final int commonutil_friday = 2131755142;
    public static final int commonutil_hour = 2131755143;
    public static final int commonutil_hr = 2131755144;
    public static final int commonutil_min = 2131755145;
    public static final int commonutil_minute = 2131755146;
    public static final int commonutil_monday = 2131755147;
    public static final int commonutil_month = 2131755148;
    public static final int commonutil_noupdatelasttime = 2131755149;
    public static final int commonutil_saturday = 2131755150;
    public static final int commonutil_second = 2131755151;
    public static final int commonutil_sunday = 2131755152;
    public static final int commonutil_thursday = 2131755153;
    public static final int commonutil_today = 2131755154;
    public static final int commonutil_tomorrow = 2131755155;
    public static final int commonutil_tuesday = 2131755156;
    public static final int commonutil_wednesday = 2131755157;
    public static final int commonutil_week = 2131755158;
    public static final int commonutil_year = 2131755159;
    public static final int commonutil_yesterday = 2131755160;
    public static final int commonutil_zhou = 2131755161;
    public static final int complete = 2131755162;
    public static final int content_of_barcode = 2131755167;
    public static final int data_loading = 2131755178;
    /**
     * From here the values are spread out, with large gaps between neighbours.
     */
    public static final int ga_action_call_phone = 2131755546;
    public static final int ok = 2131757162;
    /**
     * The password and path_password names take five consecutive values.
     */
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    /**
     * The two qrcode_decode names are adjacent values.
     */
    public static final int qrcode_decode_cancel = 2131757528;
    public static final int qrcode_decode_fail = 2131757529;
    public static final int scanner_tip = 2131757559;
    public static final int search_menu_title = 2131757563;
    /**
     * The settings_service names take four consecutive values.
     */
    public static final int settings_service_nophone = 2131757573;
    public static final int settings_service_telphone = 2131757574;
    public static final int settings_service_telphone_only_num = 2131757575;
    public static final int settings_service_time = 2131757576;
    public static final int status_bar_notification_info_overflow = 2131757683;
    public static final int telephone = 2131757693;
    /**
     * The three zxing_ names take consecutive values and are the largest in this class.
     */
    public static final int zxing_request_camera_permission_cancel = 2131758111;
    public static final int zxing_request_camera_permission_desc = 2131758112;
    public static final int zxing_request_camera_permission_ok = 2131758113;

}
