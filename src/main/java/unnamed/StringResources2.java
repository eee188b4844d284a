/*
 * Holds string resource ids as int constants, one per name, with names in ASCII order and values
 * rising strictly from each line to the next. Most are constant variables with inline
 * initializers, which the Java compiler copies into every class that reads them, so a changed
 * value only reaches callers after they are recompiled. The twelve fields without initializers are
 * blank finals set in the static block at the end; reads of them go through the field at run time
 * and first force this class to initialize.
 */
package unnamed;

/**
 * String resource ids.
 */
public final class StringResources2 {
    /**
     * The first eight ids, 2131755027 to 2131755034, are consecutive; 2131755027 is the lowest
     * value in the class.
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
     * Twelve abc_font_family_ ids run without a break from 2131755035 to 2131755046.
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
     * The sequence resumes at 2131755057, so the ten values 2131755047 to 2131755056 have no field
     * here; an id can't be reached by adding an offset to a neighbor across such gaps.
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
     * The eight values 2131755066 to 2131755073 are skipped before this id.
     */
    public static final int aimeituan_i_page_capture = 2131755074;
    /**
     * From app_name at 2131755080 through ar_try_again at 2131755094, all fifteen ids are
     * consecutive.
     */
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    public static final int ar_download_failed = 2131755082;
    public static final int ar_download_progress = 2131755083;
    public static final int ar_loading = 2131755084;
    public static final int ar_loading_tip = 2131755085;
    public static final int ar_match_failed = 2131755086;
    public static final int ar_model_load_failed = 2131755087;
    public static final int ar_net_fail_msg = 2131755088;
    public static final int ar_screen_short = 2131755089;
    public static final int ar_screen_short_failed = 2131755090;
    public static final int ar_server_fail_msg = 2131755091;
    public static final int ar_share_failed = 2131755092;
    public static final int ar_so_load_failed = 2131755093;
    public static final int ar_try_again = 2131755094;
    /**
     * Nine values are skipped after 2131755094, and the next ids step unevenly: 2131755104,
     * 2131755109, 2131755110.
     */
    public static final int bottom_sheet_behavior = 2131755104;
    public static final int camera_permission_denied_msg = 2131755109;
    /**
     * cancel at 2131755110 directly follows 2131755109; the steps around it are otherwise 4 or 5.
     */
    public static final int cancel = 2131755110;
    public static final int character_counter_pattern = 2131755114;
    public static final int check_network_then_click_for_retry = 2131755115;
    /**
     * The fifteen commonui_ ids span 2131755119 to 2131755136; only the step from 2131755132 to
     * 2131755136 leaves a gap.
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
    public static final int commonui_range_seek_bar_title = 2131755136;
    /**
     * The 25 commonutil_ ids are consecutive, 2131755137 to 2131755161, and complete at 2131755162
     * extends that run by one.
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
    /**
     * confirm and content_of_barcode take 2131755165 and 2131755167, each step from 2131755162
     * skipping one or two values.
     */
    public static final int confirm = 2131755165;
    public static final int content_of_barcode = 2131755167;
    public static final int data_loading = 2131755178;
    /**
     * No initializer: dialog_positive is a blank final assigned 2131755302 in the static block,
     * which still keeps it between data_loading at 2131755178 and empty_info at 2131755320.
     */
    public static final int dialog_positive;
    public static final int empty_info = 2131755320;
    /**
     * Four favorite_ ids run 2131755517 to 2131755520; fetch_data_failed then skips 2131755521.
     */
    public static final int favorite_add_data_error = 2131755517;
    public static final int favorite_add_failure = 2131755518;
    public static final int favorite_delete_data_error = 2131755519;
    public static final int favorite_delete_failure = 2131755520;
    public static final int fetch_data_failed = 2131755522;
    public static final int ga_action_call_phone = 2131755546;
    public static final int ga_action_saw = 2131755547;
    public static final int ga_action_scan_deep = 2131755548;
    /**
     * The two loading ids, 2131755632 and 2131755633, are consecutive, as are the three ga_action_
     * ids before them, 2131755546 to 2131755548.
     */
    public static final int loading = 2131755632;
    public static final int loading_fail_try_afterwhile = 2131755633;
    /**
     * The six mbar_ ids, 2131755643 to 2131755648, are consecutive.
     */
    public static final int mbar_bri_view = 2131755643;
    public static final int mbar_camera_permission_cancel = 2131755644;
    public static final int mbar_camera_permission_desc = 2131755645;
    public static final int mbar_camera_permission_ok = 2131755646;
    public static final int mbar_lux_view = 2131755647;
    public static final int mbar_scanner_tip = 2131755648;
    /**
     * The mlens_ ids, 2131755653 and 2131755654, sit five above the last mbar_ id.
     */
    public static final int mlens_back = 2131755653;
    public static final int mlens_qr_tips = 2131755654;
    /**
     * The mtscan_ ids form one run from 2131755720 through 2131755724, with the last two supplied
     * by the static block rather than here.
     */
    public static final int mtscan_back = 2131755720;
    public static final int mtscan_qr_code_scan = 2131755721;
    public static final int mtscan_scanner_tip = 2131755722;
    /**
     * Blank final; unlike the initialized fields around it, it is not a constant variable, so a
     * switch case label can't use it.
     */
    public static final int mtscan_turn_off_flash_button;
    public static final int mtscan_turn_on_flash_button;
    /**
     * The largest jump in the class: 2131757157 is 1433 above the previous id, 2131755724.
     */
    public static final int oauth_login_qq_login_failed = 2131757157;
    /**
     * oauth_not_install_weixin at 2131757161 and ok at 2131757162 are consecutive; page_footer_
     * follows at 2131757166.
     */
    public static final int oauth_not_install_weixin = 2131757161;
    public static final int ok = 2131757162;
    public static final int page_footer_failed = 2131757166;
    public static final int page_footer_loading = 2131757167;
    /**
     * The 78 passport_ ids range from 2131757193 to 2131757459, a span of 267 values, so many
     * numbers between entries have no field.
     */
    public static final int passport_account = 2131757193;
    public static final int passport_account_login = 2131757196;
    public static final int passport_account_tip = 2131757197;
    public static final int passport_account_voice_code = 2131757198;
    public static final int passport_app_name = 2131757200;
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
    /**
     * passport_bind_phone_tip at 2131757228 sits 14 above passport_bind_phone at 2131757214,
     * though the two names are adjacent here.
     */
    public static final int passport_bind_phone_tip = 2131757228;
    public static final int passport_bind_quit = 2131757230;
    public static final int passport_bind_success = 2131757231;
    public static final int passport_call_kf = 2131757241;
    public static final int passport_can_receiver_sms = 2131757243;
    public static final int passport_cancel = 2131757244;
    public static final int passport_china_mobile_term_agreed = 2131757253;
    public static final int passport_code = 2131757259;
    public static final int passport_code_tip = 2131757260;
    public static final int passport_confirm = 2131757261;
    public static final int passport_confirm_title = 2131757262;
    public static final int passport_confirm_toast = 2131757263;
    public static final int passport_continue = 2131757264;
    public static final int passport_detect_account_anomaly_locked = 2131757266;
    public static final int passport_device_donot_support_phone_call = 2131757267;
    /**
     * The two passport_dynamic_login ids, 2131757268 and 2131757269, are consecutive;
     * passport_enter_code then jumps to 2131757279.
     */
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
    /**
     * 2131757337 and 2131757338 are the last neighbors before passport_oauth_login at 2131757350.
     */
    public static final int passport_message_send = 2131757337;
    public static final int passport_mobile_get_verify_code = 2131757338;
    public static final int passport_oauth_login = 2131757350;
    public static final int passport_password = 2131757386;
    public static final int passport_password_login = 2131757387;
    public static final int passport_phone_call = 2131757388;
    public static final int passport_please_call_kf = 2131757391;
    public static final int passport_please_enter_phone = 2131757392;
    public static final int passport_recommend_dynamic_login_tip = 2131757401;
    public static final int passport_registering = 2131757412;
    public static final int passport_retrieve_code = 2131757421;
    public static final int passport_retrieve_password = 2131757422;
    public static final int passport_retrieve_verify_code = 2131757423;
    /**
     * Eight ids, 2131757421 to 2131757428, run consecutively from passport_retrieve_code to
     * passport_retry_retrieve_code_tip.
     */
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
    /**
     * Names differing only by a trailing 1 get neighboring ids, 2131757455 and 2131757456.
     */
    public static final int passport_voice_code_has_send = 2131757455;
    public static final int passport_voice_code_has_send1 = 2131757456;
    public static final int passport_voice_get_confirm_code = 2131757457;
    public static final int passport_voice_tips = 2131757459;
    /**
     * 2131757462 to 2131757466 cover these five consecutive entries.
     */
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    /**
     * The six pull_to_refresh_ ids, 2131757520 to 2131757525, are consecutive.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131757520;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131757521;
    public static final int pull_to_refresh_from_bottom_release_label = 2131757522;
    public static final int pull_to_refresh_pull_label = 2131757523;
    public static final int pull_to_refresh_refreshing_label = 2131757524;
    public static final int pull_to_refresh_release_label = 2131757525;
    /**
     * qrcode_decode_cancel and qrcode_decode_fail are blank finals; together with the following
     * qrcode_ fields they form one run, 2131757528 to 2131757539, split between inline and
     * static-block assignment.
     */
    public static final int qrcode_decode_cancel;
    public static final int qrcode_decode_fail;
    /**
     * These four are initialized inline, filling 2131757530 to 2131757533 between the static-block
     * values on either side.
     */
    public static final int qrcode_decode_warning_message = 2131757530;
    public static final int qrcode_decode_warning_negative_button = 2131757531;
    public static final int qrcode_decode_warning_positive_button = 2131757532;
    public static final int qrcode_decode_warning_title = 2131757533;
    /**
     * Six blank finals, set to 2131757534 through 2131757539 in the static block.
     */
    public static final int qrcode_dialog_btn_cancel;
    public static final int qrcode_dialog_btn_setting;
    public static final int qrcode_dialog_btn_sure;
    public static final int qrcode_dialog_msg_authority;
    public static final int qrcode_dialog_msg_load_fail;
    public static final int qrcode_dialog_msg_no_qrcode;
    /**
     * Blank final set to 2131757546; the next inline id, reset_password, is 2131757551.
     */
    public static final int recognition_error;
    public static final int reset_password = 2131757551;
    /**
     * scanner_tip and search_menu_title, 2131757559 and 2131757563, are the only ids between
     * reset_password and the settings_service_ run.
     */
    public static final int scanner_tip = 2131757559;
    public static final int search_menu_title = 2131757563;
    /**
     * The four settings_service_ ids, 2131757573 to 2131757576, are consecutive.
     */
    public static final int settings_service_nophone = 2131757573;
    public static final int settings_service_telphone = 2131757574;
    public static final int settings_service_telphone_only_num = 2131757575;
    public static final int settings_service_time = 2131757576;
    /**
     * status_bar_notification_info_overflow and telephone, 2131757683 and 2131757693, are ten
     * apart.
     */
    public static final int status_bar_notification_info_overflow = 2131757683;
    public static final int telephone = 2131757693;
    /**
     * The yoda_ ids open at 2131758003; the first four are consecutive, and yoda_next_step jumps
     * to 2131758065.
     */
    public static final int yoda_dialog_cancel = 2131758003;
    public static final int yoda_dialog_confirm = 2131758004;
    public static final int yoda_error_net = 2131758005;
    public static final int yoda_error_parse = 2131758006;
    public static final int yoda_next_step = 2131758065;
    /**
     * The last four ids, 2131758110 to 2131758113, are consecutive; 2131758113 is the highest
     * value in the class.
     */
    public static final int zxing_ar_scan = 2131758110;
    public static final int zxing_request_camera_permission_cancel = 2131758111;
    public static final int zxing_request_camera_permission_desc = 2131758112;
    public static final int zxing_request_camera_permission_ok = 2131758113;

    static {
        // Assigns each of the twelve blank finals exactly once, as Java requires for static final
        // fields without initializers; dropping or repeating a line here fails compilation. The
        // block runs once, when the class is first initialized.
        dialog_positive = 2131755302;
        // Consecutive with mtscan_scanner_tip at 2131755722.
        mtscan_turn_off_flash_button = 2131755723;
        mtscan_turn_on_flash_button = 2131755724;
        // Fills 2131757528 and 2131757529, just below the inline qrcode_decode_warning_ ids.
        qrcode_decode_cancel = 2131757528;
        qrcode_decode_fail = 2131757529;
        // Six consecutive ids continuing right after qrcode_decode_warning_title at 2131757533.
        qrcode_dialog_btn_cancel = 2131757534;
        qrcode_dialog_btn_setting = 2131757535;
        qrcode_dialog_btn_sure = 2131757536;
        qrcode_dialog_msg_authority = 2131757537;
        qrcode_dialog_msg_load_fail = 2131757538;
        qrcode_dialog_msg_no_qrcode = 2131757539;
        // Besides dialog_positive, this is the only static-block value outside the mtscan_ and
        // qrcode_ runs.
        recognition_error = 2131757546;
    }
}
