/*
 * Holds a flat table of named int constants and nothing else: there are no methods and no mutable
 * state. Every member is a public static final int set from a literal, so each is a compile-time
 * constant that the Java compiler copies into the class files of any code that reads it. Values
 * rise strictly from the first field to the last, and no two fields share a value, so any subset
 * of them can serve as case labels in one switch. A changed value reaches a caller only after that
 * caller is recompiled, because the caller holds its own copy.
 */
package unnamed;

/**
 * Final, so no subclass can add entries under this type; every member is static, so reading a
 * value never requires an instance of the class.
 */
public final class DrawableRes6
{
	/**
	 * Lowest value in the class. From here through abc_item_background_holo_light the values run
	 * one apart, 2131230743 up to 2131230782, which is 40 consecutive numbers for 40 fields.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;
	public static final int abc_action_bar_item_background_material = 2131230744;
	public static final int abc_btn_borderless_material = 2131230745;
	public static final int abc_btn_check_material = 2131230746;
	/**
	 * Paired with the next field, 2131230747 and 2131230748; the values just follow field order,
	 * not the numeric suffixes in the names.
	 */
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
	/**
	 * The three star sizes get adjacent values, 2131230774 to 2131230776, and the half-star trio
	 * follows at 2131230777 to 2131230779; nothing in the values encodes the size, so pick the
	 * field by name rather than adding an offset to a neighbour.
	 */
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
	 * Here the run breaks: the previous field holds 2131230782 and this one 2131230784, so
	 * 2131230783 belongs to no field in this class, and a lookup of that number against these
	 * fields finds nothing.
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
	/**
	 * Values in this stretch, 2131230795 to 2131230799, pass through the menu, popup and ratingbar
	 * names without a break.
	 */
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
	/**
	 * Closes the second abc_ run: 2131230784 through 2131230826 is 43 consecutive values for 43
	 * fields.
	 */
	public static final int abc_vector_test = 2131230826;
	/**
	 * Jumps from 2131230826 to 2131230856, leaving 29 numbers between them unused by this class;
	 * code that steps through values must not assume the table is contiguous.
	 */
	public static final int avd_hide_password = 2131230856;
	public static final int avd_show_password = 2131230857;
	/**
	 * First of four commonutil_ values, 2131230960 to 2131230963, after a gap of 102 unused
	 * numbers above 2131230857.
	 */
	public static final int commonutil_default_text_color = 2131230960;
	public static final int commonutil_dialog_body = 2131230961;
	public static final int commonutil_ic_progress = 2131230962;
	public static final int commonutil_progress_bar = 2131230963;
	/**
	 * Six design_ values run from 2131231011 to 2131231016 with no gap.
	 */
	public static final int design_bottom_navigation_item_background = 2131231011;
	public static final int design_fab_background = 2131231012;
	public static final int design_ic_visibility = 2131231013;
	public static final int design_ic_visibility_off = 2131231014;
	public static final int design_password_eye = 2131231015;
	public static final int design_snackbar_background = 2131231016;
	/**
	 * Lone entry between the design_ and notification_ runs: 2131231376 sits 360 above 2131231016
	 * and 784 below 2131232160.
	 */
	public static final int navigation_empty_icon = 2131231376;
	/**
	 * The notification_ and notify_ fields share one unbroken run of twelve values, 2131232160
	 * through 2131232171.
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
	/**
	 * The dark and light tooltip frames are adjacent, 2131232461 and 2131232462, and sit 290 above
	 * the last notify_ value.
	 */
	public static final int tooltip_frame_dark = 2131232461;
	public static final int tooltip_frame_light = 2131232462;
	/**
	 * Five videolib_ values, 2131232484 to 2131232488, with no gap.
	 */
	public static final int videolib_play_left_btn_bg = 2131232484;
	public static final int videolib_play_video_loading_progress = 2131232485;
	public static final int videolib_play_video_touch_bg = 2131232486;
	public static final int videolib_progress_play_video = 2131232487;
	public static final int videolib_ring_record_bg = 2131232488;
	/**
	 * Start of the longest run: xm_sdk_ fields from here through xm_sdk_old_message_unread_press
	 * take 2131232587 to 2131232650, which is 64 consecutive values for 64 fields.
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
	/**
	 * Left and right message backgrounds hold neighbouring values, 2131232608 and 2131232609; the
	 * right-side selector, xm_sdk_selector_chat_msg_bg_right_default, is a separate field with
	 * 2131232655.
	 */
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
	/**
	 * Similar names do not share values: xm_sdk_ic_close is 2131232623, this field is 2131232624
	 * and xm_sdk_vd_ic_close_black is 2131232669, so each must be referenced by its exact name.
	 */
	public static final int xm_sdk_ic_close_black = 2131232624;
	public static final int xm_sdk_ic_del = 2131232625;
	public static final int xm_sdk_ic_emoji = 2131232626;
	public static final int xm_sdk_ic_emotion_failed = 2131232627;
	public static final int xm_sdk_ic_gif = 2131232628;
	public static final int xm_sdk_ic_keyboard = 2131232629;
	public static final int xm_sdk_ic_loading = 2131232630;
	/**
	 * Differs from xm_sdk_ic_loading by one, 2131232631 against 2131232630; xm_sdk_vd_ic_loading
	 * is a third value, 2131232674.
	 */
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
	/**
	 * The plain send-failed entry is 2131232644, the pressed one 2131232645, and
	 * xm_sdk_selector_msg_send_failed further down is 2131232660.
	 */
	public static final int xm_sdk_msg_send_failed = 2131232644;
	public static final int xm_sdk_msg_send_failed_pressed = 2131232645;
	public static final int xm_sdk_msg_unread_point = 2131232646;
	public static final int xm_sdk_new_message_unread_normal = 2131232647;
	public static final int xm_sdk_new_message_unread_press = 2131232648;
	public static final int xm_sdk_old_message_unread_normal = 2131232649;
	public static final int xm_sdk_old_message_unread_press = 2131232650;
	/**
	 * The xm_sdk_ run breaks once: 2131232650 is followed by 2131232652, so 2131232651 has no
	 * field; from here the values run consecutively again, 31 of them up to 2131232682.
	 */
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
	/**
	 * The three numbered voice levels run 2131232679 to 2131232681 in the order of their suffixes,
	 * followed by the right-side entry at 2131232682.
	 */
	public static final int xm_sdk_vd_voice_l1 = 2131232679;
	public static final int xm_sdk_vd_voice_l2 = 2131232680;
	public static final int xm_sdk_vd_voice_l3 = 2131232681;
	/**
	 * Highest value in the class; a new field keeps the strictly rising order only if it is added
	 * below this line with a larger value.
	 */
	public static final int xm_sdk_vd_voice_right = 2131232682;
}
