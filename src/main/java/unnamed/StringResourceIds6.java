/*
 * Holds int ids for string resources, one public static final constant per name. The names are in
 * alphabetical order, and the values rise with them but leave gaps. Because they are constant
 * variables, the values are inlined at compile time into any class that reads them, so changing
 * one here has no effect on already compiled users until those users are rebuilt.
 */
package unnamed;

public final class StringResourceIds6 {
    /**
     * The first twenty names take consecutive values, 2131755027 through 2131755046, so each is
     * its predecessor plus one.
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
     * Values jump from 2131755046 to 2131755057 here, and no name in this class takes the ten
     * values between, so an id cannot be found by counting entries from the top.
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
     * app_name and appbar_scrolling_view_behavior are consecutive, 2131755080 and 2131755081.
     */
    public static final int app_name = 2131755080;
    public static final int appbar_scrolling_view_behavior = 2131755081;
    /**
     * The next four values are spaced unevenly: 2131755104, 2131755114, 2131755138 and 2131755140.
     */
    public static final int bottom_sheet_behavior = 2131755104;
    public static final int character_counter_pattern = 2131755114;
    public static final int commonutil_complete = 2131755138;
    public static final int commonutil_data_loading = 2131755140;
    /**
     * A single entry sits between the commonutil and password groups, at 2131755718.
     */
    public static final int mtplayer_app_name = 2131755718;
    /**
     * Five consecutive values, 2131757462 through 2131757466, cover the password and path names.
     */
    public static final int password_toggle_content_description = 2131757462;
    public static final int path_password_eye = 2131757463;
    public static final int path_password_eye_mask_strike_through = 2131757464;
    public static final int path_password_eye_mask_visible = 2131757465;
    public static final int path_password_strike_through = 2131757466;
    /**
     * Two lone entries, 2131757563 and 2131757683, come before the xm_sdk group.
     */
    public static final int search_menu_title = 2131757563;
    public static final int status_bar_notification_info_overflow = 2131757683;
    /**
     * The xm_sdk names start at 2131757832 and are not contiguous: for example, cmcc is
     * 2131757842, ctcc skips one to 2131757844, and cucc follows at 2131757845.
     */
    public static final int xm_sdk_base_btn_cancel = 2131757832;
    public static final int xm_sdk_cmcc = 2131757842;
    public static final int xm_sdk_ctcc = 2131757844;
    public static final int xm_sdk_cucc = 2131757845;
    public static final int xm_sdk_image_pick_no_service = 2131757856;
    public static final int xm_sdk_image_preview_no_service = 2131757857;
    /**
     * Five location names use consecutive values 2131757860 to 2131757864; media_pick then skips
     * 2131757865.
     */
    public static final int xm_sdk_location_fail_text = 2131757860;
    public static final int xm_sdk_location_locating_text = 2131757861;
    public static final int xm_sdk_location_no_service = 2131757862;
    public static final int xm_sdk_location_title_text_my_position = 2131757863;
    public static final int xm_sdk_location_title_text_position = 2131757864;
    public static final int xm_sdk_media_pick_no_service = 2131757866;
    public static final int xm_sdk_message_save_video_failed = 2131757867;
    public static final int xm_sdk_message_save_video_success = 2131757868;
    /**
     * The value jumps by 84, from 2131757868 to 2131757952.
     */
    public static final int xm_sdk_smiley_default_big_emotion_name = 2131757952;
    /**
     * The last twenty names run consecutively from 2131757958 to 2131757977, ending the class at
     * its highest value.
     */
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
}
