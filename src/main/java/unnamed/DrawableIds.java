/*
 * Groups int constants named after drawables. Most get a literal value written here, and one is
 * copied from R.drawable. Five are blank finals that the two static blocks fill in.
 * Literal-initialized fields are compile-time constants, which the compiler copies into every
 * class that uses them, so changing one means recompiling its users. The static-block fields are
 * not constants, so they are read from this class at run time.
 */
package unnamed;

public final class DrawableIds {
    /**
     * This is the only constant taken from R.drawable instead of a literal, so it follows that
     * field's value; the literals below stay as written whatever the drawable set becomes.
     */
    public static final int mwallet_hybrid_entrance_default = com.sankuai.ngboss.R.drawable.mwallet_hybrid_entrance_default;

    /**
     * Blank finals like this one get their value once in a static block further down. Their
     * initializer is not a constant expression, so they cannot be used as switch case labels, and
     * callers read them from this class instead of having them inlined.
     */
    public static final int msi_button_selector;
    public static final int msi_border;

    /**
     * 已选选项框
     */
    public static final int icon_checked = 2131231179;
    /**
     * 未选选项框
     */
    public static final int icon_unchecked = 2131231191;

    /**
     * 关闭
     */
    public static final int msi_close = 2131231320;
    /**
     * 常规背景
     */
    public static final int msi_dialog_button_normal = 2131231323;
    /**
     * 点状态后背景
     */
    public static final int msi_dialog_button_pressed = 2131231324;
    /**
     * 相机聚焦
     */
    public static final int msi_camera_focus_marker_fill = 2131231319;

    /**
     * Together with the ten notification constants further down, these two complete an unbroken
     * run from 2131232160 to 2131232171, in which tile_bg and notify_panel_notification_icon_bg
     * hold the last two values.
     */
    public static final int notification_tile_bg = 2131232170;
    public static final int notify_panel_notification_icon_bg = 2131232171;

    /**
     * The design_ values run from 2131231011 to 2131231016 across this pair and the lines below.
     * By value the order is bottom navigation 1011, fab 1012, the two visibility icons 1013 and
     * 1014, password eye 1015, then snackbar 1016.
     */
    public static final int design_password_eye = 2131231015;
    public static final int design_bottom_navigation_item_background = 2131231011;

    public static final int guard_box_selector = 2131231114;

    public static final int navigation_empty_icon = 2131231376;

    /**
     * snackbar_design_background_mt and design_snackbar_background are separate constants with
     * different values, 2131232428 and 2131231016; replacing one name with the other changes the
     * number a caller gets.
     */
    public static final int snackbar_design_background_mt = 2131232428;
    public static final int design_snackbar_background = 2131231016;
    public static final int design_fab_background = 2131231012;

    public static final int design_ic_visibility = 2131231013;
    public static final int design_ic_visibility_off = 2131231014;


    public static final int corner = 2131230965;//圆角
    /**
     * Its value 2131230775 falls between abc_ic_star_black_16dp (2131230774) and
     * abc_ic_star_black_48dp (2131230776) in the abc_ list below, which is why that list skips it.
     */
    public static final int abc_ic_star_black_36dp = 2131230775;//实心星星

    /**
     * These are listed out of numeric order. By value the sequence is action_background 160, bg
     * 161, the three bg_low ones 162 to 164, the two bg_normal ones 165 and 166, icon_background
     * 167, then the template icons 168 and 169.
     */
    public static final int notification_action_background = 2131232160;
    public static final int notification_template_icon_bg = 2131232168;
    public static final int notification_template_icon_low_bg = 2131232169;
    public static final int notification_bg = 2131232161;
    public static final int notification_bg_normal = 2131232165;
    public static final int notification_bg_normal_pressed = 2131232166;
    public static final int notification_bg_low = 2131232162;
    public static final int notification_bg_low_normal = 2131232163;
    public static final int notification_bg_low_pressed = 2131232164;
    public static final int notification_icon_background = 2131232167;

    /**
     * The permission dialog values fill 2131232251 to 2131232254, with agree at 252 coming before
     * refuse at 253 despite the order listed. phone_icon below takes the next number, 2131232255.
     */
    public static final int permission_dialog_auth_bg = 2131232251;
    public static final int permission_dialog_auth_bottom_refuse = 2131232253;
    public static final int permission_dialog_auth_bottom_agree = 2131232252;
    public static final int permission_logo_bg = 2131232254;

    // 日历权限icon
    public static final int calendar_icon = 2131230884;
    // 摄像头权限icon
    public static final int camera_icon = 2131230885;
    // 通讯录权限icon
    public static final int contacts_icon = 2131230964;
    // 位置权限icon
    public static final int location_icon = 2131231231;
    // 麦克风权限icon
    public static final int microphone_icon = 2131231241;
    // 电话权限icon
    public static final int phone_icon = 2131232255;
    // 存储权限icon
    public static final int storage_icon = 2131232430;

    /**
     * Dark and light tooltip frames are adjacent values, 2131232461 and 2131232462.
     */
    public static final int tooltip_frame_dark = 2131232461;
    public static final int tooltip_frame_light = 2131232462;

    /**
     * This value, 2131230743, starts a run of abc_ constants that rises by exactly one per
     * declaration through abc_vector_test at 2131230826. The only gap is 2131230775, which
     * abc_ic_star_black_36dp holds above.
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
     * The two animated password icons are consecutive, 2131230856 and 2131230857.
     */
    public static final int avd_hide_password = 2131230856;
    public static final int avd_show_password = 2131230857;
    /**
     * The four commonutil_ values run from 2131230960 to 2131230963, and the next two numbers
     * belong to contacts_icon (2131230964) and corner (2131230965) above.
     */
    public static final int commonutil_default_text_color = 2131230960;
    public static final int commonutil_dialog_body = 2131230961;
    public static final int commonutil_ic_progress = 2131230962;
    public static final int commonutil_progress_bar = 2131230963;

    static {
        // Fills the two blank finals declared near the top. msi_border and msi_button_selector
        // take 2131231317 and 2131231318, just below msi_camera_focus_marker_fill at 2131231319.
        msi_border = 2131231317;
        msi_button_selector = 2131231318;
    }
































































































    /**
     * ic_map_navi_arr, mapsdk_info_window and marker_default use literal initializers. Three of
     * the mtmapsdk_ fields below are blank finals instead, set in the static block at the end of
     * the class.
     */
    public static final int ic_map_navi_arr = 2131231158;

    public static final int mapsdk_info_window = 2131231234;

    public static final int marker_default = 2131231235;

    /**
     * This is a blank final, so the final static block must assign it before class initialization
     * completes; until then it reads as 0.
     */
    public static final int mtmapsdk_compass_icon;

    /**
     * The mtmapsdk_ values run from 2131231331 to 2131231339 in declaration order. Literal fields
     * and static-block fields alternate through compass, my_location, indoor, infowindow and
     * map_logo, then the four literal ones follow, ending with zoom_out at 1339.
     */
    public static final int mtmapsdk_ic_my_location = 2131231332;

    public static final int mtmapsdk_indoor_bg;

    public static final int mtmapsdk_infowindow_bg = 2131231334;

    public static final int mtmapsdk_map_logo;

    public static final int mtmapsdk_marker_default = 2131231336;

    public static final int mtmapsdk_round_white_bg = 2131231337;

    public static final int mtmapsdk_zoom_in = 2131231338;

    public static final int mtmapsdk_zoom_out = 2131231339;
















    static {
        // Runs during class initialization after the earlier static block; only code executing
        // inside that initialization could see these three fields still at 0.
        mtmapsdk_compass_icon = 2131231331;
        mtmapsdk_indoor_bg = 2131231333;
        mtmapsdk_map_logo = 2131231335;
    }
}
