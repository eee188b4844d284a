/*
 * A flat table of named int constants, with no methods or state. The values rise strictly from top
 * to bottom, in the same order as the names sorted by character code. Each is a static final int
 * set from a literal, so javac copies the value into every class that reads it, and a changed
 * number here only reaches callers once they are recompiled.
 */
package unnamed;

public final class StringResourceIds7 {
    /**
     * The sixteen __picker_ constants run without a gap from 2131755010 to 2131755025, each one
     * above the last in listed order.
     */
    public static final int __picker_all_image = 2131755010;

    public static final int __picker_all_image_and_video = 2131755011;

    public static final int __picker_all_video = 2131755012;

    public static final int __picker_cancel = 2131755013;

    public static final int __picker_done = 2131755014;

    public static final int __picker_done_with_count = 2131755015;

    public static final int __picker_full_size = 2131755016;

    public static final int __picker_image_count = 2131755017;

    public static final int __picker_image_index = 2131755018;

    public static final int __picker_need_camera_permission = 2131755019;

    public static final int __picker_need_storage_permission = 2131755020;

    public static final int __picker_over_max_count_tips = 2131755021;

    public static final int __picker_title = 2131755022;

    public static final int __picker_title_video = 2131755023;

    public static final int __picker_unknown_error = 2131755024;

    public static final int __picker_yes = 2131755025;

    /**
     * The value 2131755026 is skipped between __picker_yes and this constant, so neighbours are
     * not always one apart and no constant can be derived from another by adding an offset.
     */
    public static final int abc_action_bar_home_description = 2131755027;

    public static final int abc_action_bar_up_description = 2131755028;

    public static final int abc_action_menu_overflow_description = 2131755029;

    public static final int abc_action_mode_done = 2131755030;

    public static final int abc_activity_chooser_view_see_all = 2131755031;

    public static final int abc_activitychooserview_choose_application = 2131755032;

    public static final int abc_capital_off = 2131755033;

    public static final int abc_capital_on = 2131755034;

    /**
     * The twelve font family constants run consecutively from 2131755035, body_1, to 2131755046,
     * title.
     */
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
     * The nine modifier-key labels, alt through sym, are consecutive from 2131755047 to
     * 2131755055.
     */
    public static final int abc_menu_alt_shortcut_label = 2131755047;

    public static final int abc_menu_ctrl_shortcut_label = 2131755048;

    public static final int abc_menu_delete_shortcut_label = 2131755049;

    public static final int abc_menu_enter_shortcut_label = 2131755050;

    public static final int abc_menu_function_shortcut_label = 2131755051;

    public static final int abc_menu_meta_shortcut_label = 2131755052;

    public static final int abc_menu_shift_shortcut_label = 2131755053;

    public static final int abc_menu_space_shortcut_label = 2131755054;

    public static final int abc_menu_sym_shortcut_label = 2131755055;

    public static final int abc_prepend_shortcut_label = 2131755056;

    public static final int abc_search_hint = 2131755057;

    /**
     * The five searchview constants are consecutive, 2131755058 to 2131755062.
     */
    public static final int abc_searchview_description_clear = 2131755058;

    public static final int abc_searchview_description_query = 2131755059;

    public static final int abc_searchview_description_search = 2131755060;

    public static final int abc_searchview_description_submit = 2131755061;

    public static final int abc_searchview_description_voice = 2131755062;

    public static final int abc_shareactionprovider_share_with = 2131755063;

    public static final int abc_shareactionprovider_share_with_application = 2131755064;

    public static final int abc_toolbar_collapse_description = 2131755065;

    /**
     * After abc_toolbar_collapse_description at 2131755065, the sequence jumps to 2131755080, a
     * gap of 15.
     */
    public static final int app_name = 2131755080;

    public static final int appbar_scrolling_view_behavior = 2131755081;

    public static final int bottom_sheet_behavior = 2131755104;

    /**
     * Similar names are distinct constants: cancel is 2131755110, while __picker_cancel is
     * 2131755013 and share_cancel is 2131757583.
     */
    public static final int cancel = 2131755110;

    public static final int character_counter_content_description = 2131755113;

    public static final int character_counter_pattern = 2131755114;

    /**
     * The eighteen commonui_ constants are consecutive from 2131755119 to 2131755136, and the
     * twenty-five commonutil_ constants continue straight on from 2131755137 to 2131755161.
     */
    public static final int commonui_dialog_layout_message = 2131755119;

    public static final int commonui_dialog_layout_negative_button = 2131755120;

    public static final int commonui_dialog_layout_positive_button = 2131755121;

    public static final int commonui_editext_anonymous = 2131755122;

    public static final int commonui_editext_anonymoused = 2131755123;

    public static final int commonui_editext_comment = 2131755124;

    public static final int commonui_editext_hint = 2131755125;

    public static final int commonui_editext_left_behind_hint = 2131755126;

    public static final int commonui_editext_outside_warning = 2131755127;

    public static final int commonui_editext_pay_hint = 2131755128;

    public static final int commonui_editext_pay_title = 2131755129;

    public static final int commonui_editext_right_below_hint = 2131755130;

    public static final int commonui_editext_title = 2131755131;

    public static final int commonui_editext_warning = 2131755132;

    public static final int commonui_empty_page_check_network_settings_please = 2131755133;

    public static final int commonui_empty_page_network_error = 2131755134;

    public static final int commonui_empty_page_retry = 2131755135;

    public static final int commonui_range_seek_bar_title = 2131755136;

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

    /**
     * The plain complete, 2131755162, differs from commonutil_complete, 2131755138; in the same
     * way, data_loading (2131755178) differs from commonutil_data_loading (2131755140).
     */
    public static final int complete = 2131755162;

    public static final int content_of_barcode = 2131755167;

    public static final int data_loading = 2131755178;

    /**
     * The download_ values skip 2131755308, 2131755309 and 2131755312, so the six names span nine
     * numbers.
     */
    public static final int download_downloading = 2131755306;

    public static final int download_failed = 2131755307;

    public static final int download_pause = 2131755310;

    public static final int download_success = 2131755311;

    public static final int download_waiting = 2131755313;

    public static final int download_waiting_wifi = 2131755314;

    /**
     * The fab_ pair, 2131755515 and 2131755516, starts 201 above download_waiting_wifi.
     */
    public static final int fab_transformation_scrim_behavior = 2131755515;

    public static final int fab_transformation_sheet_behavior = 2131755516;

    public static final int ga_action_call_phone = 2131755546;

    public static final int hide_bottom_view_on_scroll_behavior = 2131755557;

    /**
     * The two accessibility values are adjacent, 2131755599 and 2131755600, but knb_sure is 23
     * higher at 2131755623.
     */
    public static final int knb_accessibility_content_back = 2131755599;

    public static final int knb_accessibility_content_close = 2131755600;

    public static final int knb_sure = 2131755623;

    public static final int mtrl_chip_close_icon_content_description = 2131755719;

    /**
     * ok is 2131757162, 1443 above the preceding mtrl constant at 2131755719.
     */
    public static final int ok = 2131757162;

    /**
     * This constant is 300 above ok, and it and the four path_ constants after it form one run
     * ending at 2131757466.
     */
    public static final int password_toggle_content_description = 2131757462;

    public static final int path_password_eye = 2131757463;

    public static final int path_password_eye_mask_strike_through = 2131757464;

    public static final int path_password_eye_mask_visible = 2131757465;

    public static final int path_password_strike_through = 2131757466;

    public static final int qrcode_decode_cancel = 2131757528;

    public static final int qrcode_decode_fail = 2131757529;

    public static final int scanner_tip = 2131757559;

    public static final int search_menu_title = 2131757563;

    /**
     * The four settings_service_ values are consecutive, 2131757573 to 2131757576, and share_
     * continues directly after them.
     */
    public static final int settings_service_nophone = 2131757573;

    public static final int settings_service_telphone = 2131757574;

    public static final int settings_service_telphone_only_num = 2131757575;

    public static final int settings_service_time = 2131757576;

    /**
     * The sixty-three share_ constants run without a gap from 2131757577 to 2131757639.
     */
    public static final int share_activity_title = 2131757577;

    public static final int share_app_name = 2131757578;

    public static final int share_by_renren_failed = 2131757579;

    public static final int share_by_renren_success = 2131757580;

    public static final int share_by_tencent_weibo_failed = 2131757581;

    public static final int share_by_tencent_weibo_success = 2131757582;

    public static final int share_cancel = 2131757583;

    public static final int share_cannot_empty = 2131757584;

    public static final int share_cannot_share = 2131757585;

    public static final int share_channel_copy_password = 2131757586;

    public static final int share_channel_copy_url = 2131757587;

    public static final int share_channel_email = 2131757588;

    public static final int share_channel_feedback = 2131757589;

    public static final int share_channel_generate_poster = 2131757590;

    public static final int share_channel_micar = 2131757591;

    public static final int share_channel_more = 2131757592;

    public static final int share_channel_oauth = 2131757593;

    public static final int share_channel_qq = 2131757594;

    public static final int share_channel_qzone = 2131757595;

    public static final int share_channel_report = 2131757596;

    public static final int share_channel_save_poster = 2131757597;

    public static final int share_channel_screen_share_download = 2131757598;

    public static final int share_channel_sina_weibo = 2131757599;

    public static final int share_channel_sms = 2131757600;

    public static final int share_channel_weixin_circle = 2131757601;

    public static final int share_channel_weixin_friend = 2131757602;

    public static final int share_channel_weixin_mini_program = 2131757603;

    public static final int share_copy_success = 2131757604;

    public static final int share_data_none = 2131757605;

    public static final int share_fail = 2131757606;

    /**
     * share_fail (2131757606) and share_failed (2131757607) are two separate constants, one apart.
     */
    public static final int share_failed = 2131757607;

    public static final int share_i_page_share = 2131757608;

    public static final int share_label_bargain_in_progress = 2131757609;

    public static final int share_label_bargain_not_in_progress = 2131757610;

    public static final int share_mge_act_share = 2131757611;

    public static final int share_mge_cid_coupon = 2131757612;

    public static final int share_mge_cid_deal = 2131757613;

    public static final int share_mge_cid_order = 2131757614;

    public static final int share_mge_cid_pic_detail = 2131757615;

    public static final int share_mge_cid_poi = 2131757616;

    public static final int share_mge_cid_topic = 2131757617;

    public static final int share_mini_program_poi_template_score = 2131757618;

    public static final int share_no_email_client = 2131757619;

    public static final int share_no_sms = 2131757620;

    public static final int share_no_weixin_client = 2131757621;

    public static final int share_oauth_renren_name = 2131757622;

    public static final int share_oauth_sina_weibo_name = 2131757623;

    public static final int share_oauth_tencent_weibo = 2131757624;

    public static final int share_password_btn = 2131757625;

    public static final int share_password_fail = 2131757626;

    public static final int share_password_overtime = 2131757627;

    public static final int share_password_share_with = 2131757628;

    public static final int share_password_sub_title = 2131757629;

    public static final int share_password_success = 2131757630;

    public static final int share_password_time = 2131757631;

    public static final int share_password_title = 2131757632;

    public static final int share_poster_qr_text = 2131757633;

    public static final int share_poster_title = 2131757634;

    public static final int share_search = 2131757635;

    public static final int share_share = 2131757636;

    public static final int share_sina_weibo_acitivity_title = 2131757637;

    public static final int share_success = 2131757638;

    public static final int share_system_title = 2131757639;

    public static final int status_bar_notification_info_overflow = 2131757683;

    public static final int telephone = 2131757693;

    /**
     * This is the largest value, 2131757801, still below Integer.MAX_VALUE (2147483647), so every
     * constant fits an int without overflow.
     */
    public static final int vote_share_fail = 2131757801;
}
