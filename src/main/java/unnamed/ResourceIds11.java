/*
 * Declares named int constants and nothing else. Each field is a compile-time constant, and the
 * fields are listed in ASCII order of their names. Values rise strictly along that order, so no
 * two names share a value. Callers read the fields directly; there is no state, method or call
 * order to keep.
 */
package unnamed;

/**
 * Every field is a constant variable, so reading one does not initialize this class, and javac
 * copies the value into each caller. Editing a value here has no effect on a caller until that
 * caller is recompiled.
 */
public final class ResourceIds11 {
    /**
     * Uppercase letters sort before the underscore and before lowercase letters in ASCII, which is
     * why these two names lead the list and hold the lowest values, 2131755008 and 2131755009.
     */
    public static final int SELECTED_DIALOG_TYPE_LOCAL_VIDEO = 2131755008;
    public static final int SELECTED_DIALOG_TYPE_RECORDING = 2131755009;
    /**
     * Names starting with two underscores are legal Java identifiers and sort after uppercase but
     * before lowercase. This run of 16 continues straight from the previous entry and covers
     * 2131755010 through 2131755025 without a skip.
     */
    public static final int __picker_all_image = 2131755010;
    public static final int __picker_all_image_and_video = 2131755011;
    public static final int __picker_all_video = 2131755012;
    public static final int __picker_cancel = 2131755013;
    public static final int __picker_done = 2131755014;
    /**
     * __picker_done and __picker_done_with_count are separate constants one apart, 2131755014 and
     * 2131755015, so using one never yields the other.
     */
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
     * The sequence skips here: __picker_yes is 2131755025 and this entry is 2131755027. No
     * constant holds 2131755026, so an id cannot be derived by counting positions in the list.
     */
    public static final int abc_action_bar_home_description = 2131755027;
    public static final int abc_action_bar_up_description = 2131755028;
    public static final int abc_action_menu_overflow_description = 2131755029;
    public static final int abc_action_mode_done = 2131755030;
    public static final int abc_activity_chooser_view_see_all = 2131755031;
    public static final int abc_activitychooserview_choose_application = 2131755032;
    public static final int abc_capital_off = 2131755033;
    /**
     * The abc_ run has 39 entries valued 2131755027 through 2131755065 with no skip. Inside it, a
     * name's value equals the run start plus its index; for example, abc_capital_on at index 7 is
     * 2131755034.
     */
    public static final int abc_capital_on = 2131755034;
    public static final int abc_font_family_body_1_material = 2131755035;
    public static final int abc_font_family_body_2_material = 2131755036;
    public static final int abc_font_family_button_material = 2131755037;
    public static final int abc_font_family_caption_material = 2131755038;
    /**
     * display_1 to display_4 sit on four consecutive values, 2131755039 to 2131755042. They fall
     * in suffix order because single-digit suffixes sort the same as numbers.
     */
    public static final int abc_font_family_display_1_material = 2131755039;
    public static final int abc_font_family_display_2_material = 2131755040;
    public static final int abc_font_family_display_3_material = 2131755041;
    public static final int abc_font_family_display_4_material = 2131755042;
    public static final int abc_font_family_headline_material = 2131755043;
    public static final int abc_font_family_menu_material = 2131755044;
    public static final int abc_font_family_subhead_material = 2131755045;
    public static final int abc_font_family_title_material = 2131755046;
    /**
     * These entries sort by the word after abc_menu_ (alt, ctrl, delete, enter, function, meta,
     * shift, space, sym), and their values follow that spelling order from 2131755047 to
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
    public static final int abc_searchview_description_clear = 2131755058;
    public static final int abc_searchview_description_query = 2131755059;
    public static final int abc_searchview_description_search = 2131755060;
    public static final int abc_searchview_description_submit = 2131755061;
    public static final int abc_searchview_description_voice = 2131755062;
    public static final int abc_shareactionprovider_share_with = 2131755063;
    public static final int abc_shareactionprovider_share_with_application = 2131755064;
    public static final int abc_toolbar_collapse_description = 2131755065;
    /**
     * After abc_toolbar_collapse_description at 2131755065, the value jumps 15 to 2131755080. It
     * jumps again from 2131755081 to 2131755104 at the next name, so neighbours in this list are
     * not always one apart.
     */
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    public static final int bottom_sheet_behavior = 2131755104;
    /**
     * cancel (2131755110) differs from mmp_cancel, passport_cancel and yoda_dialog_cancel; the
     * four are not interchangeable even though their names overlap.
     */
    public static final int cancel = 2131755110;
    public static final int character_counter_pattern = 2131755114;
    /**
     * character_counter_pattern and check_network_then_click_for_retry are neighbours at
     * 2131755114 and 2131755115, ordered by "a" before "e" after "ch".
     */
    public static final int check_network_then_click_for_retry = 2131755115;
    /**
     * The 18 commonui_ entries (2131755119 to 2131755136) run straight into the 25 commonutil_
     * entries (up to 2131755161), because "i" sorts before "t". Together they give 43 consecutive
     * values.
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
    /**
     * The weekday constants follow spelling order, not calendar order: friday 2131755142, monday
     * 2131755147, saturday 2131755150, sunday 2131755152, thursday 2131755153, tuesday 2131755156,
     * wednesday 2131755157. Sorting them by value does not give the order of the week.
     */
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
     * complete (2131755162) and confirm (2131755165) differ from commonutil_complete (2131755138)
     * and commonutil_confirm (2131755139); each name maps to its own value.
     */
    public static final int complete = 2131755162;
    public static final int confirm = 2131755165;
    public static final int content_of_barcode = 2131755167;
    /**
     * data_loading is 2131755178, distinct from commonutil_data_loading at 2131755140 and from
     * loading at 2131755632.
     */
    public static final int data_loading = 2131755178;
    /**
     * From data_loading at 2131755178 to this entry at 2131755288 the value jumps 110, one of the
     * larger steps between neighbours.
     */
    public static final int dev_switch_test_env = 2131755288;
    /**
     * The download_ values are 2131755306, 307, 310, 311, 313 and 314. Because of the skips inside
     * this prefix, the group cannot be walked by stepping one at a time.
     */
    public static final int download_downloading = 2131755306;
    public static final int download_failed = 2131755307;
    public static final int download_pause = 2131755310;
    public static final int download_success = 2131755311;
    public static final int download_waiting = 2131755313;
    public static final int download_waiting_wifi = 2131755314;
    public static final int empty_info = 2131755320;
    /**
     * The favorite_ entries take four consecutive values, 2131755517 to 2131755520;
     * fetch_data_failed follows at 2131755522.
     */
    public static final int favorite_add_data_error = 2131755517;
    public static final int favorite_add_failure = 2131755518;
    public static final int favorite_delete_data_error = 2131755519;
    public static final int favorite_delete_failure = 2131755520;
    public static final int fetch_data_failed = 2131755522;
    /**
     * The ga_action_ entries are three consecutive values, 2131755546 to 2131755548.
     */
    public static final int ga_action_call_phone = 2131755546;
    public static final int ga_action_saw = 2131755547;
    public static final int ga_action_scan_deep = 2131755548;
    /**
     * The knb_ entries are 2131755599 and 2131755600, and knb_sure then jumps to 2131755623.
     */
    public static final int knb_accessibility_content_back = 2131755599;
    public static final int knb_accessibility_content_close = 2131755600;
    public static final int knb_sure = 2131755623;
    /**
     * loading and loading_fail_try_afterwhile are one apart, 2131755632 and 2131755633.
     */
    public static final int loading = 2131755632;
    public static final int loading_fail_try_afterwhile = 2131755633;
    /**
     * The mmp_ run is the longest unbroken one here: 45 entries from 2131755655 to 2131755699.
     */
    public static final int mmp_agree = 2131755655;
    public static final int mmp_auth_default = 2131755656;
    public static final int mmp_auth_location = 2131755657;
    public static final int mmp_auth_phone_number = 2131755658;
    public static final int mmp_auth_photos_album = 2131755659;
    public static final int mmp_auth_user_info = 2131755660;
    public static final int mmp_back = 2131755661;
    public static final int mmp_cancel = 2131755662;
    public static final int mmp_confirm = 2131755663;
    public static final int mmp_custom_service = 2131755664;
    public static final int mmp_custom_service_title = 2131755665;
    public static final int mmp_details = 2131755666;
    public static final int mmp_fatal_error_exit = 2131755667;
    public static final int mmp_fatal_error_msg = 2131755668;
    public static final int mmp_fatal_error_retry = 2131755669;
    public static final int mmp_host_name = 2131755670;
    public static final int mmp_live_enter_setting_fail = 2131755671;
    public static final int mmp_live_permission_msg = 2131755672;
    public static final int mmp_live_permission_negative = 2131755673;
    public static final int mmp_live_permission_positive = 2131755674;
    public static final int mmp_load_package = 2131755675;
    /**
     * hera_param1 through hera_param9 equal 2131755675 plus their suffix; for example, param4 is
     * 2131755679. That relation holds only inside this contiguous run.
     */
    public static final int mmp_meta_data_hera_param1 = 2131755676;
    public static final int mmp_meta_data_hera_param2 = 2131755677;
    public static final int mmp_meta_data_hera_param3 = 2131755678;
    public static final int mmp_meta_data_hera_param4 = 2131755679;
    public static final int mmp_meta_data_hera_param5 = 2131755680;
    public static final int mmp_meta_data_hera_param6 = 2131755681;
    public static final int mmp_meta_data_hera_param7 = 2131755682;
    public static final int mmp_meta_data_hera_param8 = 2131755683;
    public static final int mmp_meta_data_hera_param9 = 2131755684;
    public static final int mmp_meta_data_page_hera = 2131755685;
    public static final int mmp_no_webview_install = 2131755686;
    public static final int mmp_page_not_found_message = 2131755687;
    public static final int mmp_page_not_found_title = 2131755688;
    public static final int mmp_pkg_empty = 2131755689;
    public static final int mmp_refuse = 2131755690;
    /**
     * mmp_shortcut_add (2131755691) comes before add_failed (2131755692) and add_success
     * (2131755693), since a name sorts ahead of any longer name that starts with it.
     */
    public static final int mmp_shortcut_add = 2131755691;
    public static final int mmp_shortcut_add_failed = 2131755692;
    public static final int mmp_shortcut_add_success = 2131755693;
    public static final int mmp_shortcut_dialog_ok = 2131755694;
    public static final int mmp_shortcut_not_supported = 2131755695;
    public static final int mmp_shortcut_permission_confirm_know_more = 2131755696;
    public static final int mmp_shortcut_permission_confirm_settings = 2131755697;
    public static final int mmp_shortcut_permission_content = 2131755698;
    public static final int mmp_shortcut_permission_title = 2131755699;
    /**
     * mtmapsdk_ sorts before mtplayer_ because "m" precedes "p" after "mt"; together they hold
     * 2131755716 to 2131755718.
     */
    public static final int mtmapsdk_scale_unit_kilometer = 2131755716;
    public static final int mtmapsdk_scale_unit_meter = 2131755717;
    public static final int mtplayer_app_name = 2131755718;
    /**
     * Between mtplayer_app_name at 2131755718 and this entry at 2131757154 the value jumps 1436,
     * the largest step in the class.
     */
    public static final int oauth_login_exception_tip = 2131757154;
    public static final int oauth_login_loading = 2131757155;
    /**
     * The oauth_ values go 2131757154, 155, 157, 160 and 161, so this prefix is not contiguous.
     */
    public static final int oauth_login_qq_login_failed = 2131757157;
    public static final int oauth_not_install_qq = 2131757160;
    public static final int oauth_not_install_weixin = 2131757161;
    /**
     * ok at 2131757162 directly follows the last oauth_ entry, because "k" sorts after "a".
     */
    public static final int ok = 2131757162;
    public static final int page_footer_failed = 2131757166;
    public static final int page_footer_loading = 2131757167;
    /**
     * The passport_ block spans 76 names from 2131757193 to 2131757459 with frequent skips; for
     * example, account is 2131757193 and account_login is 2131757196.
     */
    public static final int passport_account = 2131757193;
    public static final int passport_account_login = 2131757196;
    public static final int passport_account_tip = 2131757197;
    public static final int passport_account_voice_code = 2131757198;
    public static final int passport_app_name = 2131757200;
    /**
     * The passport_bind_ values run from 2131757202 to 2131757210 without a skip, continue with
     * 2131757212, 2131757213 and 2131757214, then jump 14 to passport_bind_phone_tip at
     * 2131757228.
     */
    public static final int passport_bind_already_binded_by_others = 2131757202;
    public static final int passport_bind_already_registered = 2131757203;
    public static final int passport_bind_another_phone = 2131757204;
    public static final int passport_bind_cancel = 2131757205;
    public static final int passport_bind_completed = 2131757206;
    public static final int passport_bind_confirm_type_1_tip = 2131757207;
    public static final int passport_bind_confirm_type_2_tip = 2131757208;
    public static final int passport_bind_continue_login = 2131757209;
    public static final int passport_bind_continue_tip_login_not_complete = 2131757210;
    public static final int passport_bind_current_account = 2131757212;
    public static final int passport_bind_never_register = 2131757213;
    public static final int passport_bind_phone = 2131757214;
    public static final int passport_bind_phone_tip = 2131757228;
    public static final int passport_bind_quit = 2131757230;
    public static final int passport_bind_success = 2131757231;
    public static final int passport_call_kf = 2131757241;
    public static final int passport_can_receiver_sms = 2131757243;
    /**
     * passport_cancel (2131757244) and passport_confirm (2131757261) are separate from the
     * unprefixed cancel and confirm, so swapping them changes which id a caller gets.
     */
    public static final int passport_cancel = 2131757244;
    public static final int passport_code = 2131757259;
    public static final int passport_code_tip = 2131757260;
    public static final int passport_confirm = 2131757261;
    public static final int passport_confirm_title = 2131757262;
    public static final int passport_confirm_toast = 2131757263;
    public static final int passport_continue = 2131757264;
    public static final int passport_detect_account_anomaly_locked = 2131757266;
    public static final int passport_device_donot_support_phone_call = 2131757267;
    public static final int passport_dynamic_login = 2131757268;
    public static final int passport_dynamic_login_recommend = 2131757269;
    public static final int passport_enter_code = 2131757279;
    public static final int passport_enter_password = 2131757280;
    public static final int passport_forget_password_tip = 2131757282;
    public static final int passport_goto_unlock = 2131757283;
    public static final int passport_index_wechat_error = 2131757308;
    public static final int passport_known = 2131757310;
    public static final int passport_loading = 2131757312;
    public static final int passport_login = 2131757313;
    public static final int passport_login_loading = 2131757315;
    public static final int passport_login_term_agreed = 2131757323;
    public static final int passport_login_tips_system_clock_error = 2131757325;
    public static final int passport_message_send = 2131757337;
    public static final int passport_mobile_get_verify_code = 2131757338;
    public static final int passport_oauth_login = 2131757350;
    public static final int passport_password = 2131757386;
    public static final int passport_password_login = 2131757387;
    public static final int passport_phone_call = 2131757388;
    public static final int passport_please_call_kf = 2131757391;
    public static final int passport_please_enter_phone = 2131757392;
    public static final int passport_recommend_dynamic_login_tip = 2131757401;
    /**
     * retrieve_code through retry_retrieve_code_tip form eight consecutive values, 2131757421 to
     * 2131757428.
     */
    public static final int passport_retrieve_code = 2131757421;
    public static final int passport_retrieve_password = 2131757422;
    public static final int passport_retrieve_verify_code = 2131757423;
    public static final int passport_retry_after_certain_seconds = 2131757424;
    public static final int passport_retry_delay_certain_seconds = 2131757425;
    public static final int passport_retry_retrieve_code = 2131757426;
    public static final int passport_retry_retrieve_code_countdown_tip = 2131757427;
    public static final int passport_retry_retrieve_code_tip = 2131757428;
    public static final int passport_service_phone_time = 2131757432;
    public static final int passport_service_phone_uri = 2131757433;
    public static final int passport_signup_loading = 2131757435;
    public static final int passport_sms_login = 2131757438;
    public static final int passport_sms_send_failue = 2131757440;
    public static final int passport_tip = 2131757443;
    public static final int passport_tips_io_error = 2131757444;
    public static final int passport_title_identify_confirm = 2131757445;
    public static final int passport_token_invalid_please_relogin = 2131757446;
    public static final int passport_unbind_not_used = 2131757447;
    public static final int passport_voice_call_phone_now = 2131757454;
    public static final int passport_voice_code_has_send = 2131757455;
    /**
     * passport_voice_code_has_send1 is its own constant, 2131757456, one above
     * passport_voice_code_has_send; the two are distinct ids that happen to be neighbours.
     */
    public static final int passport_voice_code_has_send1 = 2131757456;
    public static final int passport_voice_get_confirm_code = 2131757457;
    public static final int passport_voice_tips = 2131757459;
    /**
     * password_ sorts after every passport_ name because "w" follows "p". This entry and the four
     * path_password_ entries after it occupy 2131757462 to 2131757466.
     */
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    /**
     * The permissionner_ entries come in body/title pairs, with body one below title; for example,
     * camera body is 2131757474 and camera title is 2131757475. The 16 values run unbroken to
     * 2131757485.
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
    /**
     * The six pull_to_refresh_ constants take 2131757520 to 2131757525. The from_bottom_ names
     * sort first because "f" precedes "p" and "r".
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131757520;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131757521;
    public static final int pull_to_refresh_from_bottom_release_label = 2131757522;
    public static final int pull_to_refresh_pull_label = 2131757523;
    public static final int pull_to_refresh_refreshing_label = 2131757524;
    public static final int pull_to_refresh_release_label = 2131757525;
    public static final int qrcode_decode_cancel = 2131757528;
    public static final int qrcode_decode_fail = 2131757529;
    public static final int reset_password = 2131757551;
    public static final int scanner_tip = 2131757559;
    public static final int sdkmanager_app_name = 2131757561;
    public static final int search_menu_title = 2131757563;
    /**
     * The settings_service_ entries fill four consecutive values, 2131757573 to 2131757576, before
     * a jump of 107 to status_bar_notification_info_overflow.
     */
    public static final int settings_service_nophone = 2131757573;
    public static final int settings_service_telphone = 2131757574;
    public static final int settings_service_telphone_only_num = 2131757575;
    public static final int settings_service_time = 2131757576;
    /**
     * From here the steps widen: 2131757683, 2131757693 and 2131757744, then 259 up to the first
     * yoda_ entry at 2131758003.
     */
    public static final int status_bar_notification_info_overflow = 2131757683;
    public static final int telephone = 2131757693;
    public static final int update_download_timeout = 2131757744;
    /**
     * The yoda_ values are 2131758003 to 2131758006, then yoda_next_step at 2131758065.
     */
    public static final int yoda_dialog_cancel = 2131758003;
    public static final int yoda_dialog_confirm = 2131758004;
    public static final int yoda_error_net = 2131758005;
    public static final int yoda_error_parse = 2131758006;
    public static final int yoda_next_step = 2131758065;
    /**
     * The zxing_ entries sort last and hold the three highest values, ending at 2131758113. That
     * maximum is 3105 above the first value, 2131755008, and well under Integer.MAX_VALUE, so
     * every constant is positive.
     */
    public static final int zxing_request_camera_permission_cancel = 2131758111;
    public static final int zxing_request_camera_permission_desc = 2131758112;
    public static final int zxing_request_camera_permission_ok = 2131758113;
}
