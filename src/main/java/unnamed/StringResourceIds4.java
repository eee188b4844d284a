/*
 * Holds fixed int ids as public static final constants, read as StringResourceIds4.name with no
 * instance, lookup or state. The names are in alphabetical order and the values rise with them.
 * They form runs of consecutive numbers separated by gaps. No two constants share a value, so they
 * can serve together as case labels in one switch. All values lie between 2131755027 and
 * 2131757987, positive and below Integer.MAX_VALUE.
 */
package unnamed;

/**
 * 文本资源 id 清单
 */
public final class StringResourceIds4 {
    /**
     * Each field is a compile-time constant, so javac copies its number into every class that uses
     * it. Changing a value here does not reach callers compiled earlier until they are rebuilt.
     * This first run has 20 consecutive ids, from 2131755027 to 2131755046.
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
     * This run starts at 2131755057, 11 past the previous run's end of 2131755046, so the ten
     * numbers between are not used in this class. It has 9 consecutive entries ending at
     * 2131755065, so adding an offset to a value from the earlier run does not land here.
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
     * app_name and appbar_scrolling_view_behavior form a pair of consecutive ids, 2131755080 and
     * 2131755081, 15 past the end of the run above.
     */
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    /**
     * bottom_sheet_behavior and character_counter_pattern each stand alone, at 2131755104 and
     * 2131755114, ten apart, with no neighbours in this class.
     */
    public static final int bottom_sheet_behavior = 2131755104;
    public static final int character_counter_pattern = 2131755114;
    /**
     * The commonutil_ run has 25 consecutive ids, from 2131755137 to 2131755161. Because the order
     * is alphabetical, the weekday and calendar names do not follow calendar order. For example,
     * commonutil_monday is 2131755147 but commonutil_tuesday is 2131755156, so stepping by one
     * from one weekday does not give the next weekday.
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
    /**
     * commonutil_yesterday is separate from xm_sdk_msg_yesterday below; the two values are
     * 2131755160 and 2131757909, and the names are not interchangeable.
     */
    public static final int commonutil_yesterday = 2131755160;
    public static final int commonutil_zhou = 2131755161;
    /**
     * mtplayer_app_name stands alone at 2131755718, 557 past the end of the commonutil_ run.
     */
    public static final int mtplayer_app_name = 2131755718;
    /**
     * password_toggle_content_description and the four path_ names that follow form a consecutive
     * run from 2131757462 to 2131757466, so each path_ id is one more than the one before.
     */
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    /**
     * search_menu_title and status_bar_notification_info_overflow are isolated values, 2131757563
     * and 2131757683, 120 apart.
     */
    public static final int search_menu_title = 2131757563;
    public static final int status_bar_notification_info_overflow = 2131757683;
    /**
     * The xm_sdk_ run begins here at 2131757825 and ends at 2131757987 with 162 entries. It spans
     * 163 numbers because one value inside it is skipped. Values rise with the names, as in the
     * rest of the class.
     */
    public static final int xm_sdk_app_plugin_camera = 2131757825;
    public static final int xm_sdk_app_plugin_emotion = 2131757826;
    public static final int xm_sdk_app_plugin_extra = 2131757827;
    public static final int xm_sdk_app_plugin_file = 2131757828;
    public static final int xm_sdk_app_plugin_input_editor = 2131757829;
    public static final int xm_sdk_app_plugin_video = 2131757830;
    public static final int xm_sdk_app_plugin_voice = 2131757831;
    /**
     * xm_sdk_base_btn_cancel and xm_sdk_btn_cancel are separate ids, 2131757832 and 2131757834, so
     * a comparison against one does not match the other.
     */
    public static final int xm_sdk_base_btn_cancel = 2131757832;
    public static final int xm_sdk_btn_back = 2131757833;
    public static final int xm_sdk_btn_cancel = 2131757834;
    public static final int xm_sdk_btn_ok = 2131757835;
    public static final int xm_sdk_btn_send = 2131757836;
    public static final int xm_sdk_camera = 2131757837;
    public static final int xm_sdk_camera_failed = 2131757838;
    public static final int xm_sdk_camera_no_set = 2131757839;
    public static final int xm_sdk_camera_read_pic_failed = 2131757840;
    public static final int xm_sdk_char_2_show = 2131757841;
    public static final int xm_sdk_cmcc = 2131757842;
    public static final int xm_sdk_common_launch_failed = 2131757843;
    public static final int xm_sdk_ctcc = 2131757844;
    public static final int xm_sdk_cucc = 2131757845;
    public static final int xm_sdk_default_can_not_send = 2131757846;
    public static final int xm_sdk_emotion_all = 2131757847;
    public static final int xm_sdk_emotion_recent = 2131757848;
    public static final int xm_sdk_extra_image_quick_send_tip = 2131757849;
    public static final int xm_sdk_file_open_browser_error = 2131757850;
    public static final int xm_sdk_file_permission_deny = 2131757851;
    public static final int xm_sdk_file_read_fail = 2131757852;
    public static final int xm_sdk_group = 2131757853;
    public static final int xm_sdk_group_manager_recall_a_msg = 2131757854;
    public static final int xm_sdk_image = 2131757855;
    public static final int xm_sdk_image_pick_no_service = 2131757856;
    public static final int xm_sdk_image_preview_no_service = 2131757857;
    public static final int xm_sdk_invalid_pub = 2131757858;
    public static final int xm_sdk_invalid_user = 2131757859;
    public static final int xm_sdk_location_fail_text = 2131757860;
    public static final int xm_sdk_location_locating_text = 2131757861;
    public static final int xm_sdk_location_no_service = 2131757862;
    public static final int xm_sdk_location_title_text_my_position = 2131757863;
    /**
     * After this entry, 2131757865 is skipped. Counting from xm_sdk_app_plugin_camera at
     * 2131757825, the first 40 entries satisfy value = 2131757825 + (position - 1). The 41st
     * entry, xm_sdk_media_pick_no_service, is 2131757866, so the same formula is off by one from
     * there on.
     */
    public static final int xm_sdk_location_title_text_position = 2131757864;
    public static final int xm_sdk_media_pick_no_service = 2131757866;
    public static final int xm_sdk_message_save_video_failed = 2131757867;
    public static final int xm_sdk_message_save_video_success = 2131757868;
    public static final int xm_sdk_msg_audio_file_path_downloading = 2131757869;
    public static final int xm_sdk_msg_audio_play_exception = 2131757870;
    public static final int xm_sdk_msg_audio_speakerphone_on = 2131757871;
    public static final int xm_sdk_msg_calendar = 2131757872;
    public static final int xm_sdk_msg_downloading = 2131757873;
    public static final int xm_sdk_msg_emotion = 2131757874;
    public static final int xm_sdk_msg_emotion_big = 2131757875;
    public static final int xm_sdk_msg_fail_tip_un_auth = 2131757876;
    public static final int xm_sdk_msg_file = 2131757877;
    public static final int xm_sdk_msg_file_open_fail = 2131757878;
    public static final int xm_sdk_msg_forward_by_one = 2131757879;
    public static final int xm_sdk_msg_forward_by_one_not_support = 2131757880;
    public static final int xm_sdk_msg_forward_support_notice = 2131757881;
    public static final int xm_sdk_msg_general = 2131757882;
    public static final int xm_sdk_msg_img = 2131757883;
    public static final int xm_sdk_msg_link = 2131757884;
    public static final int xm_sdk_msg_link_kind_chat_record = 2131757885;
    public static final int xm_sdk_msg_link_kind_out_link = 2131757886;
    public static final int xm_sdk_msg_location = 2131757887;
    public static final int xm_sdk_msg_long_text_click_see_all = 2131757888;
    /**
     * xm_sdk_msg_menu_admin_cancel and xm_sdk_msg_menu_cancel are adjacent but distinct,
     * 2131757889 and 2131757890, so each must be matched separately.
     */
    public static final int xm_sdk_msg_menu_admin_cancel = 2131757889;
    public static final int xm_sdk_msg_menu_cancel = 2131757890;
    public static final int xm_sdk_msg_menu_copy = 2131757891;
    public static final int xm_sdk_msg_menu_forward = 2131757892;
    public static final int xm_sdk_msg_menu_multi_select = 2131757893;
    public static final int xm_sdk_msg_notice = 2131757894;
    public static final int xm_sdk_msg_receipt_status_all_read = 2131757895;
    public static final int xm_sdk_msg_receipt_status_all_unread = 2131757896;
    public static final int xm_sdk_msg_receipt_status_part_read = 2131757897;
    public static final int xm_sdk_msg_receipt_status_read = 2131757898;
    public static final int xm_sdk_msg_receipt_status_unread = 2131757899;
    public static final int xm_sdk_msg_shoot_me = 2131757900;
    public static final int xm_sdk_msg_template = 2131757901;
    public static final int xm_sdk_msg_unknown_tips = 2131757902;
    public static final int xm_sdk_msg_unread = 2131757903;
    public static final int xm_sdk_msg_uploading = 2131757904;
    public static final int xm_sdk_msg_vcard = 2131757905;
    public static final int xm_sdk_msg_video = 2131757906;
    public static final int xm_sdk_msg_video_open_fail = 2131757907;
    public static final int xm_sdk_msg_voice = 2131757908;
    public static final int xm_sdk_msg_yesterday = 2131757909;
    public static final int xm_sdk_net_error_send_msg_fail = 2131757910;
    public static final int xm_sdk_no_permission = 2131757911;
    public static final int xm_sdk_open_link_fail = 2131757912;
    public static final int xm_sdk_open_phone_call_fail = 2131757913;
    public static final int xm_sdk_perm_audio = 2131757914;
    public static final int xm_sdk_perm_camera = 2131757915;
    public static final int xm_sdk_perm_check_fail = 2131757916;
    public static final int xm_sdk_perm_storage = 2131757917;
    public static final int xm_sdk_permission_long = 2131757918;
    public static final int xm_sdk_photo_gallery_open_failed = 2131757919;
    public static final int xm_sdk_pub_cancel_message = 2131757920;
    public static final int xm_sdk_pub_system_cancel = 2131757921;
    /**
     * The six pull_to_refresh names are consecutive, 2131757922 to 2131757927. The from_bottom_
     * variants sort first and get the lower three values.
     */
    public static final int xm_sdk_pull_to_refresh_from_bottom_pull_label = 2131757922;
    public static final int xm_sdk_pull_to_refresh_from_bottom_refreshing_label = 2131757923;
    public static final int xm_sdk_pull_to_refresh_from_bottom_release_label = 2131757924;
    public static final int xm_sdk_pull_to_refresh_pull_label = 2131757925;
    public static final int xm_sdk_pull_to_refresh_refreshing_label = 2131757926;
    public static final int xm_sdk_pull_to_refresh_release_label = 2131757927;
    public static final int xm_sdk_recall_a_msg = 2131757928;
    public static final int xm_sdk_recall_fail = 2131757929;
    public static final int xm_sdk_receiver_cancel_default_message = 2131757930;
    public static final int xm_sdk_record = 2131757931;
    public static final int xm_sdk_session_msg_admin_cancel_alert_info = 2131757932;
    public static final int xm_sdk_session_msg_cancel_fail = 2131757933;
    public static final int xm_sdk_session_msg_cancel_time_out = 2131757934;
    public static final int xm_sdk_session_msg_delete_message_failed = 2131757935;
    public static final int xm_sdk_session_msg_error_db_not_ready = 2131757936;
    public static final int xm_sdk_session_msg_error_fail = 2131757937;
    public static final int xm_sdk_session_msg_error_file_format = 2131757938;
    public static final int xm_sdk_session_msg_error_file_too_large = 2131757939;
    public static final int xm_sdk_session_msg_error_local_file_not_exists = 2131757940;
    public static final int xm_sdk_session_msg_error_no_local_data = 2131757941;
    public static final int xm_sdk_session_msg_error_not_login = 2131757942;
    public static final int xm_sdk_session_msg_error_send_too_frequently = 2131757943;
    public static final int xm_sdk_session_msg_error_text_empty = 2131757944;
    public static final int xm_sdk_session_msg_error_text_too_long = 2131757945;
    public static final int xm_sdk_session_msg_error_time_out = 2131757946;
    public static final int xm_sdk_session_msg_error_unsupported_msg_type = 2131757947;
    public static final int xm_sdk_session_msg_load_time_out = 2131757948;
    public static final int xm_sdk_session_msg_no_more_messages = 2131757949;
    public static final int xm_sdk_session_msg_tips_empty_message = 2131757950;
    public static final int xm_sdk_setting = 2131757951;
    public static final int xm_sdk_smiley_default_big_emotion_name = 2131757952;
    public static final int xm_sdk_tel_menu_call = 2131757953;
    public static final int xm_sdk_tel_menu_title = 2131757954;
    public static final int xm_sdk_title_bar_text_close = 2131757955;
    public static final int xm_sdk_title_bar_text_full = 2131757956;
    public static final int xm_sdk_u_recall_a_msg = 2131757957;
    public static final int xm_sdk_video_camera_init_error = 2131757958;
    public static final int xm_sdk_video_camera_init_error_toggle_off = 2131757959;
    public static final int xm_sdk_video_error_cant_not_load = 2131757960;
    public static final int xm_sdk_video_error_record = 2131757961;
    public static final int xm_sdk_video_load_error_try_again = 2131757962;
    public static final int xm_sdk_video_mic_init_error = 2131757963;
    public static final int xm_sdk_video_mic_init_error_toggle_off = 2131757964;
    public static final int xm_sdk_video_net_error_try_again = 2131757965;
    public static final int xm_sdk_video_play_allow_to_use_sdcard = 2131757966;
    public static final int xm_sdk_video_play_request_permission_cancel = 2131757967;
    public static final int xm_sdk_video_play_request_permission_ok = 2131757968;
    public static final int xm_sdk_video_play_right_btn_text = 2131757969;
    public static final int xm_sdk_video_play_touch_to_exit = 2131757970;
    public static final int xm_sdk_video_record_do_not_release_finger = 2131757971;
    public static final int xm_sdk_video_record_focus_lost = 2131757972;
    public static final int xm_sdk_video_record_move_to_cancel = 2131757973;
    public static final int xm_sdk_video_record_pressed_to_record = 2131757974;
    public static final int xm_sdk_video_record_release_to_cancel = 2131757975;
    public static final int xm_sdk_video_record_return = 2131757976;
    public static final int xm_sdk_video_record_short = 2131757977;
    public static final int xm_sdk_voice_record_btn_text = 2131757978;
    public static final int xm_sdk_voice_record_failed = 2131757979;
    public static final int xm_sdk_voice_record_focus_lost = 2131757980;
    public static final int xm_sdk_voice_record_launch_error = 2131757981;
    public static final int xm_sdk_voice_record_prepare = 2131757982;
    public static final int xm_sdk_voice_record_slice_file = 2131757983;
    public static final int xm_sdk_voice_recording_cancel_tip = 2131757984;
    public static final int xm_sdk_voice_recording_tip = 2131757985;
    public static final int xm_sdk_voice_recording_too_short = 2131757986;
    /**
     * xm_sdk_voice_remain_time, at 2131757987, is the last entry and the largest value in the
     * class.
     */
    public static final int xm_sdk_voice_remain_time = 2131757987;
}
