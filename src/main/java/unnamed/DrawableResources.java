/*
 * Holds drawable resource ids as int constants, one per drawable name, laid out in two blocks that
 * each ascend on their own. Every constant except mrn_ic_back_arrow is set from a literal and is
 * therefore a compile-time constant. Code using such a constant copies the value in when it is
 * compiled, so changing a value here does not reach that code until it is recompiled.
 * mrn_ic_back_arrow is assigned in the static block instead.
 */
package unnamed;

/**
 * Drawable resource ids.
 */
public final class DrawableResources {
    /**
     * The first block, which runs to xm_sdk_vd_voice_right, ascends from 2131230743 to 2131232682
     * but is not contiguous. For example, abc_vector_test is 2131230826 and the next entry,
     * avd_hide_password, is 2131230856, a gap of 30.
     */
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
    /**
     * The value between abc_item_background_holo_light (2131230782) and this one (2131230784) is
     * abc_list_divider_material, which is declared in the second block. The two blocks interleave,
     * so neither holds a full range of ids.
     */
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
    public static final int avd_hide_password = 2131230856;
    public static final int avd_show_password = 2131230857;
    /**
     * These four values, 2131230960 to 2131230963, come right after
     * commonui_user_growth_secondary_progress (2131230959) from the second block.
     */
    public static final int commonutil_default_text_color = 2131230960;
    public static final int commonutil_dialog_body = 2131230961;
    public static final int commonutil_ic_progress = 2131230962;
    public static final int commonutil_progress_bar = 2131230963;
    public static final int design_bottom_navigation_item_background = 2131231011;
    public static final int design_fab_background = 2131231012;
    public static final int design_ic_visibility = 2131231013;
    public static final int design_ic_visibility_off = 2131231014;
    public static final int design_password_eye = 2131231015;
    public static final int design_snackbar_background = 2131231016;
    public static final int navigation_empty_icon = 2131231376;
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
    /**
     * tooltip_frame_dark (2131232461) directly follows titans_web_close (2131232460) from the
     * second block, so neighbouring ids can sit far apart in the file.
     */
    public static final int tooltip_frame_dark = 2131232461;
    public static final int tooltip_frame_light = 2131232462;
    /**
     * The five videolib values are consecutive, running from 2131232484 to 2131232488.
     */
    public static final int videolib_play_left_btn_bg = 2131232484;
    public static final int videolib_play_video_loading_progress = 2131232485;
    public static final int videolib_play_video_touch_bg = 2131232486;
    public static final int videolib_progress_play_video = 2131232487;
    public static final int videolib_ring_record_bg = 2131232488;
    /**
     * The xm_sdk values run consecutively from 2131232587 up to 2131232650 and then skip
     * 2131232651. xm_sdk_progress_loading is therefore 2131232652, and the run continues from
     * there to 2131232682.
     */
    public static final int xm_sdk_bg_emotion_big_item = 2131232587;
    public static final int xm_sdk_bg_emotion_del_btn = 2131232588;
    public static final int xm_sdk_bg_emotion_preview_panel = 2131232589;
    public static final int xm_sdk_bg_extra_item = 2131232590;
    public static final int xm_sdk_bg_input = 2131232591;
    public static final int xm_sdk_bg_message_item_checkbox_selector = 2131232592;
    public static final int xm_sdk_bg_message_item_checked = 2131232593;
    public static final int xm_sdk_bg_message_item_unchecked = 2131232594;
    public static final int xm_sdk_bg_message_unread_bottom = 2131232595;
    public static final int xm_sdk_bg_message_unread_top = 2131232596;
    public static final int xm_sdk_bg_msg_file_icon = 2131232597;
    public static final int xm_sdk_bg_no_cornor_gray_border = 2131232598;
    public static final int xm_sdk_bg_recording_cancel_circle = 2131232599;
    public static final int xm_sdk_bg_recording_cancel_x = 2131232600;
    public static final int xm_sdk_bg_recording_press_area = 2131232601;
    public static final int xm_sdk_bg_recording_wave = 2131232602;
    public static final int xm_sdk_bg_white_round_cornor = 2131232603;
    public static final int xm_sdk_chat_event_msg_bg = 2131232604;
    public static final int xm_sdk_chat_file_msg_icon = 2131232605;
    public static final int xm_sdk_chat_file_msg_icon_mask = 2131232606;
    public static final int xm_sdk_chat_ic_link_default_picture = 2131232607;
    public static final int xm_sdk_chat_msg_bg_left_default = 2131232608;
    public static final int xm_sdk_chat_msg_bg_right_default = 2131232609;
    public static final int xm_sdk_chat_msg_emotion_failed = 2131232610;
    public static final int xm_sdk_chat_msg_fg_default = 2131232611;
    public static final int xm_sdk_chat_msg_img_holder_bg = 2131232612;
    public static final int xm_sdk_chat_msg_img_loading = 2131232613;
    public static final int xm_sdk_chat_plugin_btn = 2131232614;
    public static final int xm_sdk_chat_set_mode_btn = 2131232615;
    public static final int xm_sdk_chat_smiley_btn = 2131232616;
    public static final int xm_sdk_chat_system_bg = 2131232617;
    public static final int xm_sdk_cursor = 2131232618;
    public static final int xm_sdk_default_indicator_arrow = 2131232619;
    public static final int xm_sdk_default_indicator_rotate = 2131232620;
    public static final int xm_sdk_default_portrait = 2131232621;
    public static final int xm_sdk_emotion_group_tab_bg = 2131232622;
    public static final int xm_sdk_ic_close = 2131232623;
    public static final int xm_sdk_ic_close_black = 2131232624;
    public static final int xm_sdk_ic_del = 2131232625;
    public static final int xm_sdk_ic_emoji = 2131232626;
    public static final int xm_sdk_ic_emotion_failed = 2131232627;
    public static final int xm_sdk_ic_gif = 2131232628;
    public static final int xm_sdk_ic_keyboard = 2131232629;
    public static final int xm_sdk_ic_loading = 2131232630;
    public static final int xm_sdk_ic_loading2 = 2131232631;
    public static final int xm_sdk_ic_notification = 2131232632;
    public static final int xm_sdk_ic_plus = 2131232633;
    public static final int xm_sdk_ic_video_failed = 2131232634;
    public static final int xm_sdk_ic_voice = 2131232635;
    public static final int xm_sdk_ic_wa = 2131232636;
    public static final int xm_sdk_img_chat_video_play = 2131232637;
    public static final int xm_sdk_img_default = 2131232638;
    public static final int xm_sdk_img_no_exist = 2131232639;
    public static final int xm_sdk_imui_dialog_btn_slide_dialog_item_selector = 2131232640;
    public static final int xm_sdk_msg_forward_by_one = 2131232641;
    public static final int xm_sdk_msg_forward_by_one_bg = 2131232642;
    public static final int xm_sdk_msg_forward_by_one_pressed = 2131232643;
    public static final int xm_sdk_msg_send_failed = 2131232644;
    public static final int xm_sdk_msg_send_failed_pressed = 2131232645;
    public static final int xm_sdk_msg_unread_point = 2131232646;
    public static final int xm_sdk_new_message_unread_normal = 2131232647;
    public static final int xm_sdk_new_message_unread_press = 2131232648;
    public static final int xm_sdk_old_message_unread_normal = 2131232649;
    public static final int xm_sdk_old_message_unread_press = 2131232650;
    public static final int xm_sdk_progress_loading = 2131232652;
    public static final int xm_sdk_rotate_loading = 2131232653;
    public static final int xm_sdk_selector_chat_link_bg_pub = 2131232654;
    public static final int xm_sdk_selector_chat_msg_bg_right_default = 2131232655;
    public static final int xm_sdk_selector_chat_msg_multi_link_item_bg = 2131232656;
    public static final int xm_sdk_selector_chat_voice_anim_left = 2131232657;
    public static final int xm_sdk_selector_chat_voice_anim_right = 2131232658;
    public static final int xm_sdk_selector_ic_back = 2131232659;
    public static final int xm_sdk_selector_msg_send_failed = 2131232660;
    public static final int xm_sdk_send_btn_bg_selector = 2131232661;
    public static final int xm_sdk_send_panel_divider = 2131232662;
    public static final int xm_sdk_shape_chat_link_bg_pub_normal = 2131232663;
    public static final int xm_sdk_shape_chat_link_bg_pub_pressed = 2131232664;
    public static final int xm_sdk_title_bar_dialog_mode_bg = 2131232665;
    public static final int xm_sdk_title_bar_divider = 2131232666;
    public static final int xm_sdk_vd_del_btn_mask = 2131232667;
    public static final int xm_sdk_vd_ic_camera = 2131232668;
    public static final int xm_sdk_vd_ic_close_black = 2131232669;
    public static final int xm_sdk_vd_ic_close_white = 2131232670;
    public static final int xm_sdk_vd_ic_folder = 2131232671;
    public static final int xm_sdk_vd_ic_left = 2131232672;
    public static final int xm_sdk_vd_ic_left_press = 2131232673;
    public static final int xm_sdk_vd_ic_loading = 2131232674;
    public static final int xm_sdk_vd_ic_picture = 2131232675;
    public static final int xm_sdk_vd_ic_video = 2131232676;
    public static final int xm_sdk_vd_recording_press_btn_bg_for_cancel = 2131232677;
    public static final int xm_sdk_vd_recording_press_btn_bg_for_record = 2131232678;
    public static final int xm_sdk_vd_voice_l1 = 2131232679;
    public static final int xm_sdk_vd_voice_l2 = 2131232680;
    public static final int xm_sdk_vd_voice_l3 = 2131232681;
    public static final int xm_sdk_vd_voice_right = 2131232682;

    /**
     * The second block starts lower again, at 2131230730, which is below the first block's opening
     * value 2131230743. It then ascends on its own through titans_web_close. Look up an id by its
     * name, not by its place in the file.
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
    public static final int abc_list_divider_material = 2131230783;
    public static final int bg_info_empty = 2131230872;
    public static final int bg_wifi = 2131230882;
    public static final int btn_back_selector = 2131230883;
    public static final int calendar_icon = 2131230884;
    public static final int camera_icon = 2131230885;
    public static final int commonui_action_bar_bg_search_box = 2131230886;
    public static final int commonui_action_bar_bg_tab_selector_default = 2131230887;
    public static final int commonui_action_bar_ic_arrow_left = 2131230888;
    public static final int commonui_action_bar_ic_arrow_right = 2131230889;
    public static final int commonui_action_bar_ic_location = 2131230890;
    public static final int commonui_action_bar_ic_search = 2131230891;
    public static final int commonui_actionbar_white_background = 2131230892;
    public static final int commonui_btn_edit_normal = 2131230893;
    public static final int commonui_btn_edit_pressed = 2131230894;
    public static final int commonui_button_bar_bottom_background1 = 2131230895;
    public static final int commonui_button_bar_bottom_background2 = 2131230896;
    public static final int commonui_button_facetype_gray_background1 = 2131230897;
    public static final int commonui_button_facetype_gray_background2 = 2131230898;
    public static final int commonui_button_facetype_green_background1 = 2131230899;
    public static final int commonui_button_facetype_green_background2 = 2131230900;
    public static final int commonui_button_facetype_red_background1 = 2131230901;
    public static final int commonui_button_facetype_red_background2 = 2131230902;
    public static final int commonui_button_facetype_yellow_background1 = 2131230903;
    public static final int commonui_button_facetype_yellow_background2 = 2131230904;
    public static final int commonui_button_linetype_background1 = 2131230905;
    public static final int commonui_button_linetype_background2 = 2131230906;
    public static final int commonui_button_linetype_banner_background = 2131230907;
    public static final int commonui_button_linetype_imageview = 2131230908;
    public static final int commonui_circle_checked_button_selected = 2131230909;
    public static final int commonui_dialog_background = 2131230910;
    public static final int commonui_dialog_checkbox_normal = 2131230911;
    public static final int commonui_dialog_checkbox_selected = 2131230912;
    public static final int commonui_dialog_list_checkbox = 2131230913;
    public static final int commonui_editext_clear = 2131230914;
    public static final int commonui_edittext_comment_style = 2131230915;
    public static final int commonui_edittext_container_style = 2131230916;
    public static final int commonui_edittext_cornor = 2131230917;
    public static final int commonui_edittext_multitext_style = 2131230918;
    public static final int commonui_edittext_right_inside_button_click_shape = 2131230919;
    public static final int commonui_edittext_right_inside_button_selector = 2131230920;
    public static final int commonui_edittext_right_inside_button_shape = 2131230921;
    public static final int commonui_empty_page_button_bg = 2131230922;
    public static final int commonui_empty_page_button_bg_click = 2131230923;
    public static final int commonui_empty_page_button_bg_selector = 2131230924;
    public static final int commonui_empty_page_network_error = 2131230925;
    public static final int commonui_ic_clear_disabled = 2131230926;
    public static final int commonui_ic_clear_enabled = 2131230927;
    public static final int commonui_ic_global_arrow_right = 2131230928;
    public static final int commonui_ic_search_clear = 2131230929;
    /**
     * commonui_ic_user_growth_0 to _6 are 2131230930 to 2131230936, so here the suffix equals the
     * offset from _0: _4 is 2131230930 + 4 = 2131230934. Nothing in the class requires this to
     * stay true.
     */
    public static final int commonui_ic_user_growth_0 = 2131230930;
    public static final int commonui_ic_user_growth_1 = 2131230931;
    public static final int commonui_ic_user_growth_2 = 2131230932;
    public static final int commonui_ic_user_growth_3 = 2131230933;
    public static final int commonui_ic_user_growth_4 = 2131230934;
    public static final int commonui_ic_user_growth_5 = 2131230935;
    public static final int commonui_ic_user_growth_6 = 2131230936;
    public static final int commonui_overlay = 2131230937;
    public static final int commonui_pop_btn_hide = 2131230938;
    public static final int commonui_pop_btn_show = 2131230939;
    public static final int commonui_pull_image = 2131230940;
    public static final int commonui_range_seekbar_line = 2131230941;
    public static final int commonui_range_seekbar_slide_block = 2131230942;
    public static final int commonui_range_seekbar_thumb = 2131230943;
    public static final int commonui_rangeseekbar_line_selected = 2131230944;
    public static final int commonui_rangeseekbar_node = 2131230945;
    public static final int commonui_rangeseekbar_node_edge = 2131230946;
    public static final int commonui_rangeseekbar_node_middle = 2131230947;
    public static final int commonui_right_arrow = 2131230948;
    public static final int commonui_rmb_icon = 2131230949;
    public static final int commonui_sale_promotion_background = 2131230950;
    public static final int commonui_sales_promotion_text = 2131230951;
    public static final int commonui_selector_circle_image_normal = 2131230952;
    public static final int commonui_selector_circle_image_selected = 2131230953;
    public static final int commonui_selector_square_image_normal = 2131230954;
    public static final int commonui_selector_square_image_selected = 2131230955;
    public static final int commonui_square_checked_button_selected = 2131230956;
    public static final int commonui_user_growth_indicator = 2131230957;
    public static final int commonui_user_growth_progress = 2131230958;
    public static final int commonui_user_growth_secondary_progress = 2131230959;
    public static final int contacts_icon = 2131230964;
    public static final int corner = 2131230965;
    public static final int default_ptr_drawable = 2131231009;
    public static final int default_text_color = 2131231010;
    public static final int divider = 2131231020;
    public static final int guard_box_selector = 2131231114;
    public static final int ic_add_white = 2131231130;
    public static final int ic_clear = 2131231134;
    public static final int ic_mtrl_chip_checked_black = 2131231159;
    public static final int ic_mtrl_chip_checked_circle = 2131231160;
    public static final int ic_mtrl_chip_close_circle = 2131231161;
    public static final int ic_progress = 2131231162;
    public static final int icon_backward = 2131231178;
    public static final int icon_checked = 2131231179;
    public static final int icon_forward = 2131231182;
    public static final int icon_unchecked = 2131231191;
    public static final int indicator_bg_bottom = 2131231197;
    public static final int indicator_bg_top = 2131231198;
    public static final int keyboard_del = 2131231199;
    public static final int keyboard_normal_drawable = 2131231200;
    public static final int keyboard_press_drawable = 2131231201;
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
    public static final int list_thumbnail_none_m = 2131231230;
    public static final int location_icon = 2131231231;
    public static final int microphone_icon = 2131231241;
    public static final int mrn_black_back_arrow = 2131231305;
    public static final int mrn_error_scene_icon = 2131231306;
    /**
     * Declared without an initializer and set in the static block, so it is not a compile-time
     * constant. Code reading it gets the value at run time, once the class has been initialized.
     * It also cannot serve as a case label in a switch.
     */
    public static final int mrn_ic_back_arrow;
    public static final int mrn_loading = 2131231308;
    public static final int mrn_loading_anim = 2131231309;
    public static final int mrn_retry_buttonshape = 2131231310;
    public static final int mrn_vector_back_arrow = 2131231311;
    public static final int msi_border = 2131231317;
    public static final int msi_button_selector = 2131231318;
    public static final int msi_camera_focus_marker_fill = 2131231319;
    public static final int msi_close = 2131231320;
    public static final int msi_connect_wifi_img = 2131231321;
    public static final int msi_connect_wifi_progress = 2131231322;
    /**
     * The msi values skip 2131231323 to 2131231325 before this entry and skip 2131231327 before
     * msi_success.
     */
    public static final int msi_loading_bg = 2131231326;
    public static final int msi_success = 2131231328;
    public static final int msi_toast_bg = 2131231329;
    public static final int mtrl_snackbar_background = 2131231340;
    public static final int mtrl_tabs_default_indicator = 2131231341;
    public static final int oauth_loading_progressbar = 2131232172;
    public static final int oauth_passport_progressbar_bg = 2131232173;
    public static final int oauth_spinner = 2131232174;
    public static final int permission_dialog_auth_bg = 2131232251;
    public static final int permission_dialog_auth_bottom_agree = 2131232252;
    public static final int permission_dialog_auth_bottom_refuse = 2131232253;
    public static final int permission_logo_bg = 2131232254;
    public static final int phone_icon = 2131232255;
    public static final int progress_bar = 2131232284;
    /**
     * The twelve loading frames are consecutive, 2131232286 to 2131232297, so _12 is _01 plus 11.
     * progress_bar just above is 2131232284, and 2131232285 appears nowhere in the class.
     */
    public static final int progress_loading_image_01 = 2131232286;
    public static final int progress_loading_image_02 = 2131232287;
    public static final int progress_loading_image_03 = 2131232288;
    public static final int progress_loading_image_04 = 2131232289;
    public static final int progress_loading_image_05 = 2131232290;
    public static final int progress_loading_image_06 = 2131232291;
    public static final int progress_loading_image_07 = 2131232292;
    public static final int progress_loading_image_08 = 2131232293;
    public static final int progress_loading_image_09 = 2131232294;
    public static final int progress_loading_image_10 = 2131232295;
    public static final int progress_loading_image_11 = 2131232296;
    public static final int progress_loading_image_12 = 2131232297;
    /**
     * It is followed by five frame values that run consecutively from 2131232299 to 2131232303.
     */
    public static final int pull_end_animation = 2131232298;
    public static final int pull_end_image_frame_01 = 2131232299;
    public static final int pull_end_image_frame_02 = 2131232300;
    public static final int pull_end_image_frame_03 = 2131232301;
    public static final int pull_end_image_frame_04 = 2131232302;
    public static final int pull_end_image_frame_05 = 2131232303;
    public static final int pull_image = 2131232304;
    public static final int pull_refresh_arrow_down = 2131232305;
    public static final int pull_refresh_arrow_up = 2131232306;
    public static final int rangeseekbar_horizontal_divider = 2131232309;
    public static final int refresh_image = 2131232311;
    public static final int refreshing_animtaion = 2131232312;
    public static final int refreshing_center_animation = 2131232313;
    public static final int refreshing_image_01 = 2131232314;
    public static final int refreshing_image_02 = 2131232315;
    public static final int refreshing_image_frame_01 = 2131232316;
    public static final int refreshing_image_frame_02 = 2131232317;
    public static final int refreshing_image_frame_03 = 2131232318;
    /**
     * The names skip frame_04 but the values do not: frame_03 is 2131232318 and frame_05 is
     * 2131232319. A frame number therefore cannot be turned into an id by arithmetic.
     */
    public static final int refreshing_image_frame_05 = 2131232319;
    public static final int refreshing_image_frame_06 = 2131232320;
    public static final int refreshing_image_frame_07 = 2131232321;
    public static final int scanner_back_btn = 2131232385;
    public static final int scanner_flashlight_off = 2131232386;
    public static final int scanner_flashlight_on = 2131232387;
    public static final int scanner_line = 2131232388;
    public static final int search_box_icon = 2131232389;
    public static final int snackbar_design_background_mt = 2131232428;
    public static final int storage_icon = 2131232430;
    public static final int tip_bg = 2131232436;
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

    static {
        // Runs once, when the class is initialized. This is the only assignment of
        // mrn_ic_back_arrow, since a blank final must be assigned exactly once.
        mrn_ic_back_arrow = 2131231307;
    }
}
