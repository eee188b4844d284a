/*
 * Holds a table of named int identifiers with no behaviour, read directly by other code. Most
 * fields are constant variables whose values the Java compiler copies into each caller, while two
 * are set in the static block and so are read from this class at run time. Values strictly
 * increase down the table but leave gaps, so they can't be derived from one another.
 */
package unnamed;

public final class ResourceIds2 {
    /**
     * Values strictly increase from here to the last field, so no two constants share a value; a
     * value out of that order is the quickest sign of a duplicate when entries are added.
     */
    public static final int SELECTED_DIALOG_TYPE_LOCAL_VIDEO = 2131755008;
    public static final int SELECTED_DIALOG_TYPE_RECORDING = 2131755009;
    /**
     * Because these literal fields are constant variables, changing a value here leaves already
     * compiled callers holding the old number until they are recompiled.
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
     * The table is not contiguous: 2131755026 lies between __picker_yes at 2131755025 and this
     * entry at 2131755027 and is not declared here, so an id must never be computed from a
     * neighbour by adding an offset.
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
    public static final int abc_searchview_description_clear = 2131755058;
    public static final int abc_searchview_description_query = 2131755059;
    public static final int abc_searchview_description_search = 2131755060;
    public static final int abc_searchview_description_submit = 2131755061;
    public static final int abc_searchview_description_voice = 2131755062;
    public static final int abc_shareactionprovider_share_with = 2131755063;
    public static final int abc_shareactionprovider_share_with_application = 2131755064;
    public static final int abc_toolbar_collapse_description = 2131755065;
    /**
     * After abc_toolbar_collapse_description at 2131755065 the next value is 2131755076, which
     * leaves ten numbers undeclared in this class.
     */
    public static final int alert_description = 2131755076;
    public static final int allow = 2131755079;
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    /**
     * From 2131755081 the table skips to 2131755104, leaving 22 values that this class does not
     * name.
     */
    public static final int bottom_sheet_behavior = 2131755104;
    public static final int button_description = 2131755106;
    public static final int cancel = 2131755110;
    public static final int cancel_collect = 2131755111;
    public static final int character_counter_content_description = 2131755113;
    public static final int character_counter_pattern = 2131755114;
    public static final int check_network_then_click_for_retry = 2131755115;
    public static final int collect_success = 2131755117;
    public static final int combobox_description = 2131755118;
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
    public static final int complete = 2131755162;
    public static final int content_of_barcode = 2131755167;
    public static final int data_loading = 2131755178;
    public static final int default_error_message = 2131755179;
    /**
     * The widest jump so far: default_error_message is 2131755179 and this entry is 2131755303, so
     * 123 values between them have no constant here.
     */
    public static final int dialog_title_tips = 2131755303;
    public static final int download_downloading = 2131755306;
    public static final int download_failed = 2131755307;
    public static final int download_pause = 2131755310;
    public static final int download_success = 2131755311;
    public static final int download_waiting = 2131755313;
    public static final int download_waiting_wifi = 2131755314;
    public static final int empty_info = 2131755320;
    /**
     * 2131755320 to 2131755515 leaves 194 values unnamed.
     */
    public static final int fab_transformation_scrim_behavior = 2131755515;
    public static final int fab_transformation_sheet_behavior = 2131755516;
    public static final int favorite_add_data_error = 2131755517;
    public static final int favorite_add_failure = 2131755518;
    public static final int favorite_delete_data_error = 2131755519;
    public static final int favorite_delete_failure = 2131755520;
    public static final int fetch_data_failed = 2131755522;
    public static final int file_chooser = 2131755523;
    public static final int ga_action_call_phone = 2131755546;
    public static final int ga_action_saw = 2131755547;
    public static final int ga_action_scan_deep = 2131755548;
    public static final int go_settings = 2131755551;
    public static final int header_description = 2131755553;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755557;
    public static final int image_chooser = 2131755583;
    public static final int image_description = 2131755584;
    public static final int imagebutton_description = 2131755589;
    public static final int knb_access_forbidden = 2131755598;
    public static final int knb_accessibility_content_back = 2131755599;
    public static final int knb_accessibility_content_close = 2131755600;
    public static final int knb_allow = 2131755601;
    public static final int knb_can_not_connect_network = 2131755602;
    public static final int knb_can_not_save_pic = 2131755603;
    public static final int knb_debug_title = 2131755604;
    public static final int knb_download_ensure = 2131755605;
    public static final int knb_download_fail_text = 2131755606;
    public static final int knb_download_file = 2131755607;
    public static final int knb_download_forbidden = 2131755608;
    public static final int knb_download_size = 2131755609;
    public static final int knb_download_unknown = 2131755610;
    public static final int knb_loading = 2131755611;
    public static final int knb_not_allow = 2131755612;
    public static final int knb_not_find_event = 2131755613;
    public static final int knb_not_install_meituan = 2131755614;
    public static final int knb_not_install_message = 2131755615;
    public static final int knb_please_ensure_permission = 2131755616;
    public static final int knb_reminder = 2131755617;
    public static final int knb_request_permission = 2131755618;
    public static final int knb_retry = 2131755619;
    public static final int knb_retry_network = 2131755620;
    public static final int knb_save_failed = 2131755621;
    public static final int knb_save_success = 2131755622;
    public static final int knb_sure = 2131755623;
    public static final int knb_whether_access_location = 2131755624;
    public static final int knb_whether_allow_cur_page = 2131755625;
    public static final int link_description = 2131755626;
    public static final int live_enter_setting_fail = 2131755627;
    public static final int live_permission_msg = 2131755628;
    public static final int live_permission_negative = 2131755629;
    public static final int live_permission_positive = 2131755630;
    public static final int loading = 2131755632;
    public static final int loading_fail_try_afterwhile = 2131755633;
    public static final int menu_description = 2131755650;
    public static final int menubar_description = 2131755651;
    public static final int menuitem_description = 2131755652;
    public static final int mrn_bundle_service_error_save_write_l9_exception = 2131755702;
    public static final int mrn_common_error = 2131755703;
    public static final int mrn_common_loading = 2131755704;
    public static final int mrn_dialog_positive = 2131755705;
    /**
     * Declared blank final, with no initializer, so the compiler requires the static block below
     * to assign it exactly once; removing that assignment is a compile error.
     */
    public static final int mrn_http_fail;
    /**
     * Same blank-final rule as mrn_http_fail; the value assigned below is one higher than that
     * field's.
     */
    public static final int mrn_no_bundle_info;
    /**
     * Resumes the run at 2131755718, after the static-block values 2131755706 and 2131755707, so
     * the ten numbers in between have no constant.
     */
    public static final int mtplayer_app_name = 2131755718;
    public static final int mtrl_chip_close_icon_content_description = 2131755719;
    /**
     * The widest gap in the table: mtrl_chip_close_icon_content_description is 2131755719 and this
     * entry is 2131757121, a difference of 1402.
     */
    public static final int no_webview_install = 2131757121;
    public static final int not_allow = 2131757122;
    public static final int not_now = 2131757123;
    public static final int oauth_login_exception_tip = 2131757154;
    public static final int oauth_login_loading = 2131757155;
    public static final int oauth_login_qq_login_failed = 2131757157;
    public static final int oauth_not_install_qq = 2131757160;
    public static final int oauth_not_install_weixin = 2131757161;
    public static final int ok = 2131757162;
    public static final int open_gps_message = 2131757164;
    public static final int page_footer_failed = 2131757166;
    public static final int page_footer_loading = 2131757167;
    /**
     * 2131757167 to 2131757462 leaves 294 values undeclared.
     */
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    /**
     * Within this group each _body constant is exactly one below its _title partner, for example
     * camera at 2131757474 and 2131757475; that holds only for these literals and is no rule
     * callers can count on.
     */
    public static final int permissionner_activity_body = 2131757470;
    public static final int permissionner_activity_title = 2131757471;
    public static final int permissionner_calender_body = 2131757472;
    public static final int permissionner_calender_title = 2131757473;
    public static final int permissionner_camera_body = 2131757474;
    public static final int permissionner_camera_title = 2131757475;
    public static final int permissionner_contacts_body = 2131757476;
    public static final int permissionner_contacts_title = 2131757477;
    public static final int permissionner_location_body = 2131757478;
    public static final int permissionner_location_title = 2131757479;
    public static final int permissionner_microphone_body = 2131757480;
    public static final int permissionner_microphone_title = 2131757481;
    public static final int permissionner_phone_body = 2131757482;
    public static final int permissionner_phone_title = 2131757483;
    public static final int permissionner_storage_body = 2131757484;
    public static final int permissionner_storage_title = 2131757485;
    public static final int progressbar_description = 2131757519;
    public static final int pull_to_refresh_from_bottom_pull_label = 2131757520;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131757521;
    public static final int pull_to_refresh_from_bottom_release_label = 2131757522;
    public static final int pull_to_refresh_pull_label = 2131757523;
    public static final int pull_to_refresh_refreshing_label = 2131757524;
    public static final int pull_to_refresh_release_label = 2131757525;
    public static final int qrcode_decode_cancel = 2131757528;
    public static final int qrcode_decode_fail = 2131757529;
    public static final int radiogroup_description = 2131757542;
    public static final int rn_tab_description = 2131757554;
    public static final int save_picture_to_album = 2131757556;
    public static final int scanner_tip = 2131757559;
    public static final int scrollbar_description = 2131757560;
    public static final int sdkmanager_app_name = 2131757561;
    public static final int search_description = 2131757562;
    public static final int search_menu_title = 2131757563;
    public static final int service_unavailable = 2131757572;
    public static final int settings_service_nophone = 2131757573;
    public static final int settings_service_telphone = 2131757574;
    public static final int settings_service_telphone_only_num = 2131757575;
    public static final int settings_service_time = 2131757576;
    public static final int spinbutton_description = 2131757646;
    public static final int state_busy_description = 2131757677;
    public static final int state_collapsed_description = 2131757678;
    public static final int state_expanded_description = 2131757679;
    public static final int state_mixed_description = 2131757680;
    public static final int state_off_description = 2131757681;
    public static final int state_on_description = 2131757682;
    public static final int status_bar_notification_info_overflow = 2131757683;
    public static final int summary_description = 2131757684;
    public static final int tablist_description = 2131757687;
    public static final int telephone = 2131757693;
    public static final int timer_description = 2131757695;
    public static final int tips = 2131757696;
    public static final int titans_allow = 2131757697;
    public static final int titans_cancel = 2131757698;
    public static final int titans_container_error_back = 2131757699;
    public static final int titans_container_error_msg = 2131757700;
    public static final int titans_container_error_title = 2131757701;
    public static final int titans_debug_save_to_clip = 2131757702;
    public static final int titans_debug_save_to_clip_error = 2131757703;
    public static final int titans_default_error_message = 2131757704;
    public static final int titans_dialog_title_tips = 2131757705;
    public static final int titans_download_ensure = 2131757706;
    public static final int titans_download_fail_text = 2131757707;
    public static final int titans_download_file = 2131757708;
    public static final int titans_download_forbidden = 2131757709;
    public static final int titans_download_size = 2131757710;
    public static final int titans_download_unknown = 2131757711;
    public static final int titans_file_chooser = 2131757712;
    public static final int titans_image_chooser = 2131757713;
    public static final int titans_loading = 2131757714;
    public static final int titans_mt_can_not_connect_network = 2131757715;
    public static final int titans_mt_retry = 2131757716;
    public static final int titans_mt_retry_network = 2131757717;
    public static final int titans_not_allow = 2131757718;
    public static final int titans_please_ensure_permission = 2131757719;
    public static final int titans_reminder = 2131757720;
    public static final int titans_save_failed = 2131757721;
    public static final int titans_save_picture_to_album = 2131757722;
    public static final int titans_save_success = 2131757723;
    public static final int titans_service_unavailable = 2131757724;
    public static final int titans_sure = 2131757725;
    public static final int titans_video_chooser = 2131757726;
    public static final int titans_web_error_msg = 2131757727;
    public static final int titans_web_error_title = 2131757728;
    public static final int titans_whether_access_location = 2131757729;
    public static final int toolbar_description = 2131757730;
    public static final int update_download_timeout = 2131757744;
    public static final int video_chooser = 2131757800;
    public static final int webview_search_hint = 2131757804;
    /**
     * The last jump: webview_search_hint at 2131757804 to 2131758111, with 306 values between
     * them; the table then ends at 2131758113.
     */
    public static final int zxing_request_camera_permission_cancel = 2131758111;
    public static final int zxing_request_camera_permission_desc = 2131758112;
    public static final int zxing_request_camera_permission_ok = 2131758113;

    static {
        // These assignments make the two fields non-constant variables. Unlike the literal fields
        // above, a read of mrn_http_fail or mrn_no_bundle_info goes through this class and
        // triggers its initialization, and neither can be used as a switch case label.
        mrn_http_fail = 2131755706;
        mrn_no_bundle_info = 2131755707;
    }
}
