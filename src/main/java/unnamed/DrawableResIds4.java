/*
 * A table of named int constants grouped by drawable name, with nothing but the fields. The
 * entries are listed in name order, and their values rise in that same order. Because each field
 * is static final and set to a literal, Java inlines the values into the classes that read them.
 * Changing a value here therefore has no effect on those classes until they are recompiled.
 */
package unnamed;

public final class DrawableResIds4 {
  /**
   * From here through abc_vector_test, each value is exactly one more than the one before it.
   */
  public static final int __picker_bg_material_item = 2131230730;

  public static final int __picker_camera = 2131230731;

  public static final int __picker_checkbox_bg = 2131230732;

  public static final int __picker_checkbox_marked = 2131230733;

  public static final int __picker_checkbox_n = 2131230734;

  public static final int __picker_ic_broken_image_black_48dp = 2131230735;

  public static final int __picker_ic_camera_n = 2131230736;

  public static final int __picker_ic_camera_p = 2131230737;

  public static final int __picker_ic_photo_black_48dp = 2131230738;

  public static final int __picker_photo_bg = 2131230739;

  public static final int __picker_radio_button_off = 2131230740;

  public static final int __picker_radio_button_on = 2131230741;

  public static final int __picker_radio_full_size = 2131230742;

  public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;

  public static final int abc_action_bar_item_background_material = 2131230744;

  public static final int abc_btn_borderless_material = 2131230745;

  public static final int abc_btn_check_material = 2131230746;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230747;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230748;

  public static final int abc_btn_colored_material = 2131230749;

  public static final int abc_btn_default_mtrl_shape = 2131230750;

  public static final int abc_btn_radio_material = 2131230751;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230752;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230753;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

  public static final int abc_cab_background_internal_bg = 2131230756;

  public static final int abc_cab_background_top_material = 2131230757;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230758;

  public static final int abc_control_background_material = 2131230759;

  public static final int abc_dialog_material_background = 2131230760;

  public static final int abc_edit_text_material = 2131230761;

  public static final int abc_ic_ab_back_material = 2131230762;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230763;

  public static final int abc_ic_clear_material = 2131230764;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

  public static final int abc_ic_go_search_api_material = 2131230766;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;

  public static final int abc_ic_menu_overflow_material = 2131230769;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;

  public static final int abc_ic_search_api_material = 2131230773;

  public static final int abc_ic_star_black_16dp = 2131230774;

  public static final int abc_ic_star_black_36dp = 2131230775;

  public static final int abc_ic_star_black_48dp = 2131230776;

  public static final int abc_ic_star_half_black_16dp = 2131230777;

  public static final int abc_ic_star_half_black_36dp = 2131230778;

  public static final int abc_ic_star_half_black_48dp = 2131230779;

  public static final int abc_ic_voice_search_api_material = 2131230780;

  public static final int abc_item_background_holo_dark = 2131230781;

  public static final int abc_item_background_holo_light = 2131230782;

  public static final int abc_list_divider_material = 2131230783;

  public static final int abc_list_divider_mtrl_alpha = 2131230784;

  public static final int abc_list_focused_holo = 2131230785;

  public static final int abc_list_longpressed_holo = 2131230786;

  public static final int abc_list_pressed_holo_dark = 2131230787;

  public static final int abc_list_pressed_holo_light = 2131230788;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230789;

  public static final int abc_list_selector_background_transition_holo_light = 2131230790;

  public static final int abc_list_selector_disabled_holo_dark = 2131230791;

  public static final int abc_list_selector_disabled_holo_light = 2131230792;

  public static final int abc_list_selector_holo_dark = 2131230793;

  public static final int abc_list_selector_holo_light = 2131230794;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230795;

  public static final int abc_popup_background_mtrl_mult = 2131230796;

  public static final int abc_ratingbar_indicator_material = 2131230797;

  public static final int abc_ratingbar_material = 2131230798;

  public static final int abc_ratingbar_small_material = 2131230799;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230800;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230803;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230804;

  public static final int abc_seekbar_thumb_material = 2131230805;

  public static final int abc_seekbar_tick_mark_material = 2131230806;

  public static final int abc_seekbar_track_material = 2131230807;

  public static final int abc_spinner_mtrl_am_alpha = 2131230808;

  public static final int abc_spinner_textfield_background_material = 2131230809;

  public static final int abc_switch_thumb_material = 2131230810;

  public static final int abc_switch_track_mtrl_alpha = 2131230811;

  public static final int abc_tab_indicator_material = 2131230812;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230813;

  public static final int abc_text_cursor_material = 2131230814;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230815;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230816;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230817;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230818;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230819;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230820;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230821;

  public static final int abc_textfield_default_mtrl_alpha = 2131230822;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;

  public static final int abc_textfield_search_material = 2131230825;

  public static final int abc_vector_test = 2131230826;

  /**
   * The run breaks here: the value jumps past the numbers between abc_vector_test and this entry.
   * Neighbouring names do not always mean neighbouring values.
   */
  public static final int avd_hide_password = 2131230856;

  public static final int avd_show_password = 2131230857;

  public static final int calendar_icon = 2131230884;

  public static final int camera_icon = 2131230885;

  public static final int commonui_empty_page_button_bg = 2131230922;

  public static final int commonutil_default_text_color = 2131230960;

  public static final int commonutil_dialog_body = 2131230961;

  public static final int commonutil_ic_progress = 2131230962;

  public static final int commonutil_progress_bar = 2131230963;

  public static final int contacts_icon = 2131230964;

  public static final int corner = 2131230965;

  public static final int design_bottom_navigation_item_background = 2131231011;

  public static final int design_fab_background = 2131231012;

  public static final int design_ic_visibility = 2131231013;

  public static final int design_ic_visibility_off = 2131231014;

  public static final int design_password_eye = 2131231015;

  public static final int design_snackbar_background = 2131231016;

  public static final int edit_text_cursor_drawable = 2131231025;

  public static final int guard_box_selector = 2131231114;

  public static final int ic_mtrl_chip_checked_black = 2131231159;

  public static final int ic_mtrl_chip_checked_circle = 2131231160;

  public static final int ic_mtrl_chip_close_circle = 2131231161;

  public static final int icon_backward = 2131231178;

  public static final int icon_checked = 2131231179;

  public static final int icon_forward = 2131231182;

  public static final int icon_unchecked = 2131231191;

  public static final int knb_appbar_detailpage_bg = 2131231202;

  public static final int knb_backward_normal = 2131231203;

  public static final int knb_backward_pressed = 2131231204;

  public static final int knb_commonui_empty_page_network_error = 2131231205;

  public static final int knb_forward_normal = 2131231206;

  public static final int knb_forward_pressed = 2131231207;

  public static final int knb_left_title_bar_close_u = 2131231208;

  public static final int knb_loading_small = 2131231209;

  public static final int knb_loading_small_bkg = 2131231210;

  public static final int knb_loading_small_main = 2131231211;

  public static final int knb_refresh = 2131231212;

  public static final int knb_refresh_normal = 2131231213;

  public static final int knb_refresh_pressed = 2131231214;

  public static final int knb_title_shadow = 2131231215;

  public static final int knb_web_back = 2131231216;

  public static final int knb_web_back_text = 2131231217;

  public static final int knb_web_close = 2131231218;

  public static final int knb_web_close_black = 2131231219;

  public static final int knb_web_ic_action_search = 2131231220;

  public static final int knb_web_ic_action_share = 2131231221;

  public static final int knb_web_ic_home_as_up_indicator = 2131231222;

  public static final int knb_web_search = 2131231223;

  public static final int knb_web_share = 2131231224;

  public static final int knb_webview_progress_bg = 2131231225;

  public static final int knb_webview_search_background = 2131231226;

  public static final int location_icon = 2131231231;

  public static final int microphone_icon = 2131231241;

  public static final int mtrl_snackbar_background = 2131231340;

  public static final int mtrl_tabs_default_indicator = 2131231341;

  public static final int navigation_empty_icon = 2131231376;

  /**
   * Another jump in value; from here the notification_ entries are again consecutive.
   */
  public static final int notification_action_background = 2131232160;

  public static final int notification_bg = 2131232161;

  public static final int notification_bg_low = 2131232162;

  public static final int notification_bg_low_normal = 2131232163;

  public static final int notification_bg_low_pressed = 2131232164;

  public static final int notification_bg_normal = 2131232165;

  public static final int notification_bg_normal_pressed = 2131232166;

  public static final int notification_icon_background = 2131232167;

  public static final int notification_template_icon_bg = 2131232168;

  public static final int notification_template_icon_low_bg = 2131232169;

  public static final int notification_tile_bg = 2131232170;

  public static final int notify_panel_notification_icon_bg = 2131232171;

  public static final int permission_dialog_auth_bg = 2131232251;

  public static final int permission_dialog_auth_bottom_agree = 2131232252;

  public static final int permission_dialog_auth_bottom_refuse = 2131232253;

  public static final int permission_logo_bg = 2131232254;

  public static final int phone_icon = 2131232255;

  public static final int qq_ic_normal = 2131232308;

  public static final int search_box_icon = 2131232389;

  public static final int snackbar_design_background_mt = 2131232428;

  public static final int storage_icon = 2131232430;

  public static final int titans_base_ic_action_search = 2131232437;

  public static final int titans_empty_page_button_bg = 2131232438;

  public static final int titans_empty_page_error = 2131232439;

  public static final int titans_horizontal_progress = 2131232440;

  public static final int titans_ic_action_share = 2131232441;

  public static final int titans_ic_home_as_up_indicator = 2131232442;

  public static final int titans_left_title_bar_close = 2131232443;

  public static final int titans_loading_small_bkg = 2131232444;

  public static final int titans_loading_small_main = 2131232445;

  public static final int titans_picker_duration_textview = 2131232446;

  public static final int titans_preview_btn_bg = 2131232447;

  public static final int titans_preview_image_error = 2131232448;

  public static final int titans_preview_image_loading = 2131232449;

  public static final int titans_preview_pic_download = 2131232450;

  public static final int titans_preview_video_close = 2131232451;

  public static final int titans_preview_video_float_p_p = 2131232452;

  public static final int titans_preview_video_float_sound = 2131232453;

  public static final int titans_preview_video_loading = 2131232454;

  public static final int titans_preview_video_no_sound = 2131232455;

  public static final int titans_preview_video_pause = 2131232456;

  public static final int titans_preview_video_play = 2131232457;

  public static final int titans_preview_video_sound = 2131232458;

  public static final int titans_title_shadow = 2131232459;

  public static final int titans_web_close = 2131232460;

  public static final int tooltip_frame_dark = 2131232461;

  public static final int tooltip_frame_light = 2131232462;

  public static final int wechat_ic_normal = 2131232489;

  /**
   * The yoda_ entries continue in steps of one to the end of the class.
   */
  public static final int yoda_activity_popup_window_bg = 2131232773;

  public static final int yoda_activity_popup_window_item_bg_selector = 2131232774;

  public static final int yoda_activity_popup_window_item_normal = 2131232775;

  public static final int yoda_activity_popup_window_item_pressed = 2131232776;

  public static final int yoda_btn_send_background = 2131232777;

  public static final int yoda_btn_send_disable_background = 2131232778;

  public static final int yoda_btn_send_enable_background = 2131232779;

  public static final int yoda_btn_veify_mt_enable_background = 2131232780;

  public static final int yoda_btn_verify_mt_background = 2131232781;

  public static final int yoda_btn_verify_mt_disable_background = 2131232782;

  public static final int yoda_btn_verify_mt_enable_active_background = 2131232783;

  public static final int yoda_confirm_change_verify = 2131232784;

  public static final int yoda_confirm_help = 2131232785;

  public static final int yoda_confirm_menu = 2131232786;

  public static final int yoda_dialog_ios_anim_rotation = 2131232787;

  public static final int yoda_dialog_ios_bg = 2131232788;

  public static final int yoda_edittext_background = 2131232789;

  public static final int yoda_face_liveness_detection = 2131232790;

  public static final int yoda_face_login_verify_success = 2131232791;

  public static final int yoda_face_protocol_checkbox_checked = 2131232792;

  public static final int yoda_face_user_protocol_bubble_tip = 2131232793;

  public static final int yoda_faec_protocol_checkbox_unchecked = 2131232794;

  public static final int yoda_icon_delete = 2131232795;

  public static final int yoda_icon_error = 2131232796;

  public static final int yoda_icon_ios_loading = 2131232797;

  public static final int yoda_item_third_party_verify_item_background = 2131232798;

  public static final int yoda_popup_verify_bg = 2131232799;

  public static final int yoda_slider_window = 2131232800;

  public static final int yoda_text_button_background = 2131232801;

  public static final int yoda_user_protocol_check_box_bg = 2131232802;

  public static final int yoda_voice_info_background = 2131232803;

  public static final int yoda_voice_verify_mic_icon = 2131232804;

  public static final int yoda_voiceprint_bubble = 2131232805;

  public static final int yoda_waiting_dialog_bg_drawable = 2131232806;

  public static final int yoda_wear_contour = 2131232807;
}
