/*
 * Holds int constants, one public static final field for each drawable name, laid out in groups
 * separated by blank lines. The values rise strictly from the first field to the last, so no two
 * names share a value.
 */
package unnamed;

/**
 * These are compile-time constants, so their values are copied into each class that reads them
 * when that class is compiled; a changed value reaches such a class only after it is rebuilt.
 */
public final class DrawableIds10{
    /**
     * Within a run, values rise by one; where a value is skipped, as 0x7f08003f between
     * abc_item_background_holo_light and abc_list_divider_mtrl_alpha, no constant in this class
     * uses it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080017;
    public static final int abc_action_bar_item_background_material = 0x7f080018;
    public static final int abc_btn_borderless_material = 0x7f080019;
    public static final int abc_btn_check_material = 0x7f08001a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001c;
    public static final int abc_btn_colored_material = 0x7f08001d;
    public static final int abc_btn_default_mtrl_shape = 0x7f08001e;
    public static final int abc_btn_radio_material = 0x7f08001f;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080020;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080021;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080022;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080023;
    public static final int abc_cab_background_internal_bg = 0x7f080024;
    public static final int abc_cab_background_top_material = 0x7f080025;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080026;
    public static final int abc_control_background_material = 0x7f080027;
    public static final int abc_dialog_material_background = 0x7f080028;
    public static final int abc_edit_text_material = 0x7f080029;
    public static final int abc_ic_ab_back_material = 0x7f08002a;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002b;
    public static final int abc_ic_clear_material = 0x7f08002c;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002d;
    public static final int abc_ic_go_search_api_material = 0x7f08002e;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08002f;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080030;
    public static final int abc_ic_menu_overflow_material = 0x7f080031;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080032;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080033;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080034;
    public static final int abc_ic_search_api_material = 0x7f080035;
    public static final int abc_ic_star_black_16dp = 0x7f080036;
    public static final int abc_ic_star_black_36dp = 0x7f080037;
    public static final int abc_ic_star_black_48dp = 0x7f080038;
    public static final int abc_ic_star_half_black_16dp = 0x7f080039;
    public static final int abc_ic_star_half_black_36dp = 0x7f08003a;
    public static final int abc_ic_star_half_black_48dp = 0x7f08003b;
    public static final int abc_ic_voice_search_api_material = 0x7f08003c;
    public static final int abc_item_background_holo_dark = 0x7f08003d;
    public static final int abc_item_background_holo_light = 0x7f08003e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080040;
    public static final int abc_list_focused_holo = 0x7f080041;
    public static final int abc_list_longpressed_holo = 0x7f080042;
    public static final int abc_list_pressed_holo_dark = 0x7f080043;
    public static final int abc_list_pressed_holo_light = 0x7f080044;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080045;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080046;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080047;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080048;
    public static final int abc_list_selector_holo_dark = 0x7f080049;
    public static final int abc_list_selector_holo_light = 0x7f08004a;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004b;
    public static final int abc_popup_background_mtrl_mult = 0x7f08004c;
    public static final int abc_ratingbar_indicator_material = 0x7f08004d;
    public static final int abc_ratingbar_material = 0x7f08004e;
    public static final int abc_ratingbar_small_material = 0x7f08004f;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080050;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080051;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080052;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080053;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080054;
    public static final int abc_seekbar_thumb_material = 0x7f080055;
    public static final int abc_seekbar_tick_mark_material = 0x7f080056;
    public static final int abc_seekbar_track_material = 0x7f080057;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080058;
    public static final int abc_spinner_textfield_background_material = 0x7f080059;
    public static final int abc_switch_thumb_material = 0x7f08005a;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08005b;
    public static final int abc_tab_indicator_material = 0x7f08005c;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005d;
    public static final int abc_text_cursor_material = 0x7f08005e;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08005f;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080060;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080061;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080062;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080063;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080064;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080065;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080066;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080067;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080068;
    public static final int abc_textfield_search_material = 0x7f080069;
    public static final int abc_vector_test = 0x7f08006a;

    /**
     * A jump from 0x7f08006a to 0x7f080088 separates this group from the one above; no field here
     * takes a value in between.
     */
    public static final int avd_hide_password = 0x7f080088;
    public static final int avd_show_password = 0x7f080089;

    /**
     * This group of four runs consecutively from 0x7f0800f0 to 0x7f0800f3.
     */
    public static final int commonutil_default_text_color = 0x7f0800f0;
    public static final int commonutil_dialog_body = 0x7f0800f1;
    public static final int commonutil_ic_progress = 0x7f0800f2;
    public static final int commonutil_progress_bar = 0x7f0800f3;

    /**
     * This group of six runs consecutively from 0x7f080123 to 0x7f080128.
     */
    public static final int design_bottom_navigation_item_background = 0x7f080123;
    public static final int design_fab_background = 0x7f080124;
    public static final int design_ic_visibility = 0x7f080125;
    public static final int design_ic_visibility_off = 0x7f080126;
    public static final int design_password_eye = 0x7f080127;
    public static final int design_snackbar_background = 0x7f080128;

    public static final int navigation_empty_icon = 0x7f080290;

    /**
     * This group runs consecutively from 0x7f0805a0 through notify_panel_notification_icon_bg at
     * 0x7f0805ab.
     */
    public static final int notification_action_background = 0x7f0805a0;
    public static final int notification_bg = 0x7f0805a1;
    public static final int notification_bg_low = 0x7f0805a2;
    public static final int notification_bg_low_normal = 0x7f0805a3;
    public static final int notification_bg_low_pressed = 0x7f0805a4;
    public static final int notification_bg_normal = 0x7f0805a5;
    public static final int notification_bg_normal_pressed = 0x7f0805a6;
    public static final int notification_icon_background = 0x7f0805a7;
    public static final int notification_template_icon_bg = 0x7f0805a8;
    public static final int notification_template_icon_low_bg = 0x7f0805a9;
    public static final int notification_tile_bg = 0x7f0805aa;
    public static final int notify_panel_notification_icon_bg = 0x7f0805ab;

    public static final int snackbar_design_background_mt = 0x7f0806ac;

    /**
     * The two tooltip values directly precede the upgrade group, so the last three groups form one
     * unbroken run from 0x7f0806cd to 0x7f0806d8.
     */
    public static final int tooltip_frame_dark = 0x7f0806cd;
    public static final int tooltip_frame_light = 0x7f0806ce;

    /**
     * The last group, ten values from 0x7f0806cf to 0x7f0806d8, holds the highest values in the
     * class.
     */
    public static final int upgrade_btn_bg_cancel = 0x7f0806cf;
    public static final int upgrade_btn_bg_ok = 0x7f0806d0;
    public static final int upgrade_close = 0x7f0806d1;
    public static final int upgrade_dialog_default_bg = 0x7f0806d2;
    public static final int upgrade_icon_fail = 0x7f0806d3;
    public static final int upgrade_icon_scucces = 0x7f0806d4;
    public static final int upgrade_progress = 0x7f0806d5;
    public static final int upgrade_progress_shape = 0x7f0806d6;
    public static final int upgrade_remind_title_background = 0x7f0806d7;
    public static final int upgrade_text_transition = 0x7f0806d8;
}
