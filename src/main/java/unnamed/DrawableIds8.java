/*
 * Int constants naming drawables, grouped by name prefix rather than by numeric value, and no two
 * of them share a value. Each is a static final int set from a literal, so Java treats it as a
 * compile-time constant and copies the value into every class that reads it. Changing a value here
 * therefore does not reach already compiled callers until they are rebuilt. Because they are
 * constants, they can also serve as case labels in a switch.
 */
package unnamed;

public final class DrawableIds8 {
  /**
   * The notification_ group runs on consecutive values, from this one up to
   * notify_panel_notification_icon_bg eleven steps higher.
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
   * The widget_ group starts here and rises by one per entry as far as widget_ic_triangle.
   */
  public static final int widget_checkbox_selector = 2131232490;

  public static final int widget_dialog_cornor_bg = 2131232491;

  public static final int widget_horizontal_divider_line = 2131232492;

  public static final int widget_ic_arrow_down = 2131232493;

  public static final int widget_ic_arrow_up = 2131232494;

  /**
   * Here the normal, pressed and selector variants of the back icon sit on adjacent values in that
   * order, as the cancel, delete and topbar icons below do.
   */
  public static final int widget_ic_back_normal = 2131232495;

  public static final int widget_ic_back_pressed = 2131232496;

  public static final int widget_ic_back_selector = 2131232497;

  public static final int widget_ic_bar_minus = 2131232498;

  public static final int widget_ic_bar_minus_pressed = 2131232499;

  public static final int widget_ic_bar_minus_pressed_disable = 2131232500;

  public static final int widget_ic_bar_plus = 2131232501;

  public static final int widget_ic_bar_plus_disable = 2131232502;

  public static final int widget_ic_bar_plus_pressed = 2131232503;

  public static final int widget_ic_cancel_dialog_normal = 2131232504;

  public static final int widget_ic_cancel_dialog_pressed = 2131232505;

  public static final int widget_ic_cancel_dialog_selector = 2131232506;

  public static final int widget_ic_cancel_normal = 2131232507;

  public static final int widget_ic_cancel_pressed = 2131232508;

  public static final int widget_ic_cancel_selector = 2131232509;

  public static final int widget_ic_checked = 2131232510;

  public static final int widget_ic_delete_normal = 2131232511;

  public static final int widget_ic_delete_pressed = 2131232512;

  public static final int widget_ic_delete_selector = 2131232513;

  public static final int widget_ic_dialog_back_normal = 2131232514;

  public static final int widget_ic_dialog_back_pressed = 2131232515;

  public static final int widget_ic_dialog_back_selector = 2131232516;

  public static final int widget_ic_dish_add = 2131232517;

  public static final int widget_ic_dish_add_pressed = 2131232518;

  public static final int widget_ic_edit = 2131232519;

  public static final int widget_ic_edit_pressed = 2131232520;

  public static final int widget_ic_edit_selected = 2131232521;

  public static final int widget_ic_huadong = 2131232522;

  public static final int widget_ic_list_jiantou = 2131232523;

  public static final int widget_ic_list_select = 2131232524;

  public static final int widget_ic_loading = 2131232525;

  /**
   * For the page icons the selector comes first, followed by its disable, normal and pressed
   * variants.
   */
  public static final int widget_ic_next_page_selector = 2131232526;

  public static final int widget_ic_nextpage_disable = 2131232527;

  public static final int widget_ic_nextpage_normal = 2131232528;

  public static final int widget_ic_nextpage_pressed = 2131232529;

  public static final int widget_ic_not_checked = 2131232530;

  public static final int widget_ic_pop_window_back_normal = 2131232531;

  public static final int widget_ic_pop_window_back_pressed = 2131232532;

  public static final int widget_ic_pop_window_selector = 2131232533;

  public static final int widget_ic_pre_page_selector = 2131232534;

  public static final int widget_ic_prepage_disable = 2131232535;

  public static final int widget_ic_prepage_normal = 2131232536;

  public static final int widget_ic_prepage_pressed = 2131232537;

  public static final int widget_ic_puzzle_normal = 2131232538;

  public static final int widget_ic_puzzle_pressed = 2131232539;

  public static final int widget_ic_puzzle_selector = 2131232540;

  public static final int widget_ic_switch_btn_selector = 2131232541;

  public static final int widget_ic_switch_off = 2131232542;

  public static final int widget_ic_switch_on = 2131232543;

  public static final int widget_ic_topbar_back_normal = 2131232544;

  public static final int widget_ic_topbar_back_pressed = 2131232545;

  public static final int widget_ic_topbar_back_selector = 2131232546;

  public static final int widget_ic_topbar_menu_normal = 2131232547;

  public static final int widget_ic_topbar_menu_pressed = 2131232548;

  public static final int widget_ic_topbar_menu_selector = 2131232549;

  public static final int widget_ic_topbar_msg_normal = 2131232550;

  public static final int widget_ic_topbar_msg_pressed = 2131232551;

  public static final int widget_ic_topbar_msg_selector = 2131232552;

  public static final int widget_ic_topbar_search_normal = 2131232553;

  public static final int widget_ic_topbar_search_pressed = 2131232554;

  public static final int widget_ic_topbar_search_selector = 2131232555;

  public static final int widget_ic_triangle = 2131232556;

  /**
   * After widget_ic_triangle the value jumps by three rather than one, so code must not assume the
   * widget_ values form an unbroken run.
   */
  public static final int widget_label_dark_selected_btn_selector = 2131232559;

  public static final int widget_label_dark_selected_btn_shape_bg = 2131232560;

  public static final int widget_label_normal_btn_shape_bg = 2131232561;

  public static final int widget_label_selected_btn_selector = 2131232562;

  public static final int widget_label_selected_btn_shape_bg = 2131232563;

  public static final int widget_loading_cornor = 2131232564;

  public static final int widget_loading_ring = 2131232565;

  public static final int widget_loading_shape_bg = 2131232566;

  public static final int widget_negative_alert_btn_shape_bg = 2131232567;

  public static final int widget_negative_normal_btn_shape_bg = 2131232568;

  public static final int widget_no_conner_boder_shape_bg = 2131232569;

  public static final int widget_no_conner_with_white_background_boder_shape_bg = 2131232570;

  public static final int widget_normal_shadow_bg = 2131232571;

  public static final int widget_num_keyboard_delete_selector = 2131232572;

  public static final int widget_num_keyboard_selector = 2131232573;

  /**
   * Another jump: this value is two above widget_num_keyboard_selector.
   */
  public static final int widget_positive_alert_btn_shape_bg = 2131232575;

  public static final int widget_positive_normal_btn_shape_bg = 2131232576;

  /**
   * And again two above the entry before it.
   */
  public static final int widget_round_conner_btn_normal_shape_bg = 2131232578;

  public static final int widget_round_conner_btn_seletced_shape_bg = 2131232579;

  public static final int widget_round_connor_btn_bg_selector = 2131232580;

  public static final int widget_round_connor_main_brand_shape_bg = 2131232581;

  public static final int widget_vertical_divider_line = 2131232582;

  /**
   * This is declared after the widget_ group but holds a lower value than any of it, so
   * declaration order says nothing about numeric order.
   */
  public static final int navigation_empty_icon = 2131231376;

  /**
   * The abc_ group runs on consecutive values through abc_item_background_holo_light and sits
   * below every notification_ and widget_ value.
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
   * The abc_ values step by two here, then run consecutively again up to abc_vector_test.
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

  /**
   * The design_ group is six consecutive values.
   */
  public static final int design_bottom_navigation_item_background = 2131231011;

  public static final int design_fab_background = 2131231012;

  public static final int design_ic_visibility = 2131231013;

  public static final int design_ic_visibility_off = 2131231014;

  public static final int design_password_eye = 2131231015;

  public static final int design_snackbar_background = 2131231016;

  /**
   * The two avd_ values are adjacent and fall numerically between the abc_ and design_ groups.
   */
  public static final int avd_hide_password = 2131230856;

  public static final int avd_show_password = 2131230857;

  /**
   * The two tooltip_ values are adjacent.
   */
  public static final int tooltip_frame_dark = 2131232461;

  public static final int tooltip_frame_light = 2131232462;

  /**
   * This value is two below posui_key_normal; from posui_key_normal on, the posui_ entries are
   * consecutive through posui_wheel_foreground, between the notification_ and tooltip_ ranges.
   */
  public static final int posui_circle_corner_white_bg = 2131232260;

  public static final int posui_key_normal = 2131232262;

  public static final int posui_key_pressed = 2131232263;

  public static final int posui_keyboard_delete = 2131232264;

  public static final int posui_keyboard_done_normal = 2131232265;

  public static final int posui_keyboard_done_pressed = 2131232266;

  public static final int posui_keyboard_preview = 2131232267;

  public static final int posui_keyboard_selector = 2131232268;

  public static final int posui_keyboard_shift_long = 2131232269;

  public static final int posui_keyboard_shift_normal = 2131232270;

  public static final int posui_keyboard_shift_short = 2131232271;

  public static final int posui_label_selector = 2131232272;

  public static final int posui_minus_selector = 2131232273;

  public static final int posui_plus_selector = 2131232274;

  public static final int posui_progress_drawable = 2131232275;

  public static final int posui_special_key_normal = 2131232276;

  public static final int posui_special_key_pressed = 2131232277;

  public static final int posui_toast_bg = 2131232278;

  public static final int posui_wheel_background = 2131232279;

  public static final int posui_wheel_foreground = 2131232280;
}
