/*
 * Holds int constants, one per named entry, and nothing else: no methods and no instance state.
 * Across the whole declaration order the values strictly ascend with no duplicates, in runs of
 * consecutive numbers separated by gaps. Most fields get their value in the declaration, which
 * makes them constant variables that the Java compiler inlines into any class that reads them.
 * Thirteen blank finals instead get their value in the static block at the end, which runs once
 * when the class is initialized. Nothing here computes or changes a value after that.
 */
package unnamed;

/**
 * Declared final with no explicit constructor, so it cannot be subclassed but can still be
 * instantiated through the implicit public constructor; such an instance holds nothing, since
 * every field is static.
 */
final public class DrawableRes2 {
    /**
     * Starts a run of 84 consecutive values. This field is 2131230743, and abc_vector_test, the
     * 84th field counting from here, is 2131230826, exactly 83 higher. Because the value is
     * written in the declaration, a class that reads it has the number compiled in, so editing it
     * here does not reach already compiled callers until they are rebuilt.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230743;

    public final static int abc_action_bar_item_background_material = 2131230744;

    public final static int abc_btn_borderless_material = 2131230745;

    public final static int abc_btn_check_material = 2131230746;

    public final static int abc_btn_check_to_on_mtrl_000 = 2131230747;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131230748;

    public final static int abc_btn_colored_material = 2131230749;

    public final static int abc_btn_default_mtrl_shape = 2131230750;

    public final static int abc_btn_radio_material = 2131230751;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230752;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230753;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230754;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230755;

    public static final int abc_cab_background_internal_bg = 2131230756;

    public final static int abc_cab_background_top_material = 2131230757;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230758;

    public final static int abc_control_background_material = 2131230759;

    public final static int abc_dialog_material_background = 2131230760;

    public final static int abc_edit_text_material = 2131230761;

    public final static int abc_ic_ab_back_material = 2131230762;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230763;

    public final static int abc_ic_clear_material = 2131230764;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230765;

    public final static int abc_ic_go_search_api_material = 2131230766;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230768;

    public final static int abc_ic_menu_overflow_material = 2131230769;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230771;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131230772;

    public final static int abc_ic_search_api_material = 2131230773;

    public final static int abc_ic_star_black_16dp = 2131230774;

    public final static int abc_ic_star_black_36dp = 2131230775;

    public final static int abc_ic_star_black_48dp = 2131230776;

    public final static int abc_ic_star_half_black_16dp = 2131230777;

    public final static int abc_ic_star_half_black_36dp = 2131230778;

    public final static int abc_ic_star_half_black_48dp = 2131230779;

    public final static int abc_ic_voice_search_api_material = 2131230780;

    public final static int abc_item_background_holo_dark = 2131230781;

    public final static int abc_item_background_holo_light = 2131230782;

    public static final int abc_list_divider_material = 2131230783;

    public static final int abc_list_divider_mtrl_alpha = 2131230784;

    public final static int abc_list_focused_holo = 2131230785;

    public final static int abc_list_longpressed_holo = 2131230786;

    public final static int abc_list_pressed_holo_dark = 2131230787;

    public final static int abc_list_pressed_holo_light = 2131230788;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230789;

    public static final int abc_list_selector_background_transition_holo_light = 2131230790;

    public final static int abc_list_selector_disabled_holo_dark = 2131230791;

    public final static int abc_list_selector_disabled_holo_light = 2131230792;

    public final static int abc_list_selector_holo_dark = 2131230793;

    public final static int abc_list_selector_holo_light = 2131230794;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230795;

    public static final int abc_popup_background_mtrl_mult = 2131230796;

    public final static int abc_ratingbar_indicator_material = 2131230797;

    public final static int abc_ratingbar_material = 2131230798;

    public final static int abc_ratingbar_small_material = 2131230799;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230800;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131230803;

    public final static int abc_scrubber_track_mtrl_alpha = 2131230804;

    public static final int abc_seekbar_thumb_material = 2131230805;

    public final static int abc_seekbar_tick_mark_material = 2131230806;

    public final static int abc_seekbar_track_material = 2131230807;

    public final static int abc_spinner_mtrl_am_alpha = 2131230808;

    public final static int abc_spinner_textfield_background_material = 2131230809;

    public static final int abc_switch_thumb_material = 2131230810;

    public final static int abc_switch_track_mtrl_alpha = 2131230811;

    public final static int abc_tab_indicator_material = 2131230812;

    public final static int abc_tab_indicator_mtrl_alpha = 2131230813;

    public final static int abc_text_cursor_material = 2131230814;

    public final static int abc_text_select_handle_left_mtrl_dark = 2131230815;

    public final static int abc_text_select_handle_left_mtrl_light = 2131230816;

    public final static int abc_text_select_handle_middle_mtrl_dark = 2131230817;

    public final static int abc_text_select_handle_middle_mtrl_light = 2131230818;

    public final static int abc_text_select_handle_right_mtrl_dark = 2131230819;

    public final static int abc_text_select_handle_right_mtrl_light = 2131230820;

    public final static int abc_textfield_activated_mtrl_alpha = 2131230821;

    public final static int abc_textfield_default_mtrl_alpha = 2131230822;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230823;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131230824;

    public final static int abc_textfield_search_material = 2131230825;

    public final static int abc_vector_test = 2131230826;

    /**
     * The sequence jumps here from 2131230826 to 2131230856, a gap of 30, and this pair is
     * consecutive. Values keep ascending in declaration order, so a field's position shows whether
     * its number is above or below its neighbours'.
     */
    public final static int avd_hide_password = 2131230856;

    public final static int avd_show_password = 2131230857;

    /**
     * Six consecutive values, 2131231011 through 2131231016, after a jump of 154 from
     * avd_show_password.
     */
    public static final int design_bottom_navigation_item_background = 2131231011;

    public static final int design_fab_background = 2131231012;

    public final static int design_ic_visibility = 2131231013;

    public final static int design_ic_visibility_off = 2131231014;

    public final static int design_password_eye = 2131231015;

    public final static int design_snackbar_background = 2131231016;

    /**
     * Three consecutive values, 2131231159 to 2131231161.
     */
    public final static int ic_mtrl_chip_checked_black = 2131231159;

    public final static int ic_mtrl_chip_checked_circle = 2131231160;

    public final static int ic_mtrl_chip_close_circle = 2131231161;

    /**
     * A consecutive pair, 2131231340 and 2131231341, followed by the single value 2131231376 in
     * navigation_empty_icon.
     */
    public final static int mtrl_snackbar_background = 2131231340;

    public final static int mtrl_tabs_default_indicator = 2131231341;

    public static final int navigation_empty_icon = 2131231376;

    /**
     * From here to ng_version_tag_bg the entries are not contiguous. For example,
     * ng_add_picture_bg is 2131231395 and ng_arrow_down is 2131231399, 4 apart, so neighbouring
     * names here do not imply neighbouring numbers.
     */
    public final static int ng_add_picture_bg = 2131231395;

    public final static int ng_arrow_down = 2131231399;

    public final static int ng_arrow_right = 2131231404;

    public final static int ng_arrow_up = 2131231407;

    public final static int ng_badge_background = 2131231412;

    public final static int ng_badge_round_background = 2131231413;

    public final static int ng_black_mutl_checkbox_checked = 2131231445;

    public static final int ng_boss_batch_operation = 2131231447;

    public final static int ng_boss_category_manage = 2131231451;

    public static final int ng_boss_large_triangle_selected = 2131231453;

    public final static int ng_boss_tip_arrow_down = 2131231484;

    public final static int ng_boss_tip_icon = 2131231485;

    public final static int ng_boss_triangle_gray_selected = 2131231486;

    public static final int ng_boss_triangle_selected = 2131231487;

    /**
     * Thirteen consecutive values, from 2131231489 through ng_bottom_view_bg at 2131231501; this
     * is the longest unbroken run among the ng_ entries.
     */
    public final static int ng_bottom_button_left_bg_normal = 2131231489;

    public final static int ng_bottom_button_left_bg_pressed = 2131231490;

    public final static int ng_bottom_button_left_bg_selector = 2131231491;

    public final static int ng_bottom_button_prime_bg_normal = 2131231492;

    public static final int ng_bottom_button_prime_bg_pressed = 2131231493;

    public final static int ng_bottom_button_prime_bg_selector = 2131231494;

    public final static int ng_bottom_button_right_bg_normal = 2131231495;

    public static final int ng_bottom_button_right_bg_pressed = 2131231496;

    public final static int ng_bottom_button_right_bg_selector = 2131231497;

    public final static int ng_bottom_button_secondary_bg_normal = 2131231498;

    public final static int ng_bottom_button_secondary_bg_pressed = 2131231499;

    public final static int ng_bottom_button_secondary_bg_selector = 2131231500;

    public static final int ng_bottom_view_bg = 2131231501;

    public final static int ng_btn_left = 2131231509;

    public final static int ng_btn_left_normal = 2131231510;

    public final static int ng_btn_left_pressed = 2131231511;

    public final static int ng_btn_right = 2131231513;

    public final static int ng_btn_right_normal = 2131231514;

    public final static int ng_btn_right_pressed = 2131231515;

    /**
     * Seven consecutive values, 2131231519 through 2131231525.
     */
    public final static int ng_button_enable = 2131231519;

    public final static int ng_button_selected = 2131231520;

    public final static int ng_cal_bg = 2131231521;

    public final static int ng_calculator_button = 2131231522;

    public final static int ng_calculator_delete = 2131231523;

    public final static int ng_calculator_no_delete = 2131231524;

    public final static int ng_card_guide_text_bg = 2131231525;

    public final static int ng_checkbox_checked = 2131231533;

    public final static int ng_checkbox_disable_checked = 2131231534;

    public final static int ng_checkbox_disable_unchecked = 2131231535;

    public final static int ng_checkbox_normal = 2131231536;

    /**
     * Blank final, set to 2131231537 in the static block, one above ng_checkbox_normal at
     * 2131231536, which keeps the ascending order. Unlike its literal neighbours it is not a
     * constant variable, so it cannot be a switch case label, and reading it from another class
     * triggers initialization of this class.
     */
    public final static int ng_checkbox_selector;

    public final static int ng_delete_icon = 2131231560;

    public final static int ng_delete_item = 2131231561;

    public static final int ng_dialog_background = 2131231562;

    public final static int ng_dish_edit_search = 2131231584;

    public final static int ng_dish_icon_checkbox_selector = 2131231585;

    public final static int ng_dish_icon_checkbox_text_selector = 2131231586;

    public final static int ng_dish_icon_upload_default = 2131231591;

    public final static int ng_dish_icon_upload_default_radius = 2131231592;

    public final static int ng_dish_popup_bg = 2131231605;

    public final static int ng_dish_scale_background_color = 2131231610;

    public final static int ng_edit_cursor_color = 2131231624;

    public final static int ng_edittext_bg = 2131231626;

    public final static int ng_edittext_clear = 2131231627;

    public final static int ng_feedback_bg = 2131231632;

    public final static int ng_half_circle_button_bg = 2131231682;

    public static final int ng_half_circle_button_bg_normal = 2131231683;

    public static final int ng_half_circle_button_bg_pressed = 2131231684;

    public static final int ng_half_circle_button_bg_selector = 2131231685;

    public final static int ng_ic_add = 2131231752;

    public final static int ng_ic_add_number = 2131231753;

    public final static int ng_ic_add_number_disable = 2131231754;

    public final static int ng_ic_add_number_selector = 2131231755;

    public final static int ng_ic_back = 2131231774;

    public static final int ng_ic_back_white = 2131231775;

    /**
     * Blank final, set to 2131231800 in the static block, between ng_ic_back_white at 2131231775
     * and ng_ic_close_left_top at 2131231803. Callers read it at run time rather than having it
     * inlined.
     */
    public static final int ng_ic_caution;

    public static final int ng_ic_close_left_top = 2131231803;

    public final static int ng_ic_close_prompt = 2131231804;

    public final static int ng_ic_close_right_top = 2131231805;

    public final static int ng_ic_copy = 2131231806;

    public final static int ng_ic_delete = 2131231808;

    public final static int ng_ic_delete_x = 2131231809;

    public final static int ng_ic_edit = 2131231814;

    public final static int ng_ic_error = 2131231816;

    public final static int ng_ic_kefu = 2131231837;

    public final static int ng_ic_line_arrow_right = 2131231842;

    public final static int ng_ic_question = 2131231848;

    public final static int ng_ic_shadow_circle = 2131231860;

    /**
     * Seven consecutive values, from 2131231863 to ng_ic_text_delete at 2131231869.
     */
    public final static int ng_ic_sort = 2131231863;

    public final static int ng_ic_sort_category = 2131231864;

    public final static int ng_ic_stop = 2131231865;

    public final static int ng_ic_sub_number_disable = 2131231866;

    public final static int ng_ic_sub_number_normal = 2131231867;

    public final static int ng_ic_sub_number_selector = 2131231868;

    public final static int ng_ic_text_delete = 2131231869;

    /**
     * Blank final, set to 2131231873 in the static block. ng_icon_scan_gray below is also blank,
     * at 2131231887, so neither can serve as a switch case label.
     */
    public static final int ng_ic_warning;

    public final static int ng_icon_scan_gray;

    public final static int ng_img_delete_gray = 2131231921;

    /**
     * Both input backgrounds are blank finals, set to 2131231932 and 2131231933, just below
     * ng_item_selelct_bg at 2131231934.
     */
    public static final int ng_input_disable_bg;

    public static final int ng_input_normal_bg;

    public final static int ng_item_selelct_bg = 2131231934;

    public final static int ng_large_tag_select_bg = 2131231937;

    public final static int ng_link_arrow_down = 2131231940;

    public final static int ng_link_arrow_right_1 = 2131231941;

    public final static int ng_link_arrow_right_2 = 2131231942;

    public final static int ng_link_arrow_right_3 = 2131231943;

    public final static int ng_link_arrow_up = 2131231944;

    public final static int ng_multi_line_bg = 2131231961;

    public final static int ng_mutl_checkbox_checked = 2131231962;

    /**
     * This field and ng_mutl_checkbox_disable_unchecked are assigned 2131231963 and 2131231964.
     * With the literal values on either side, the six entries from ng_multi_line_bg at 2131231961
     * to ng_mutl_checkbox_selector at 2131231966 form one consecutive run, split between
     * declarations and the static block.
     */
    public static final int ng_mutl_checkbox_disable;

    public static final int ng_mutl_checkbox_disable_unchecked;

    public final static int ng_mutl_checkbox_normal = 2131231965;

    public final static int ng_mutl_checkbox_selector;

    public final static int ng_picture_add = 2131231991;

    public static final int ng_popup_background_transparent = 2131231995;

    public final static int ng_rectangle_bg = 2131232026;

    /**
     * Blank final, set to 2131232027, which fills the single gap between ng_rectangle_bg at
     * 2131232026 and ng_recycler_divider_left_30 at 2131232028.
     */
    public static final int ng_recycler_divider;

    public final static int ng_recycler_divider_left_30 = 2131232028;

    public final static int ng_risk_dialog_background = 2131232043;

    /**
     * Eight consecutive values, 2131232067 through 2131232074.
     */
    public final static int ng_small_button_prime_bg_disableed = 2131232067;

    public final static int ng_small_button_prime_bg_nomral = 2131232068;

    public final static int ng_small_button_prime_bg_pressed = 2131232069;

    public final static int ng_small_button_prime_bg_selector = 2131232070;

    public final static int ng_small_button_secondary_bg_disabled = 2131232071;

    public final static int ng_small_button_secondary_bg_normal = 2131232072;

    public final static int ng_small_button_secondary_bg_pressed = 2131232073;

    public final static int ng_small_button_secondary_bg_selector = 2131232074;

    public final static int ng_square_box_selector = 2131232086;

    public final static int ng_square_select = 2131232087;

    public final static int ng_square_unselect = 2131232088;

    /**
     * Blank final, set to 2131232095 in the static block, one below ng_switch_track_enabled_off,
     * which completes a run of five up to 2131232099.
     */
    public static final int ng_switch_button_track;

    public final static int ng_switch_track_enabled_off = 2131232096;

    public final static int ng_switch_track_enabled_on = 2131232097;

    public final static int ng_switch_track_off = 2131232098;

    public final static int ng_switch_track_on = 2131232099;

    /**
     * Eight consecutive values, 2131232105 to 2131232112.
     */
    public final static int ng_tag_large_select_bg_disable = 2131232105;

    public final static int ng_tag_large_select_bg_normal = 2131232106;

    public final static int ng_tag_large_select_bg_selected = 2131232107;

    public final static int ng_tag_select_bg = 2131232108;

    public final static int ng_tag_select_bg_normal = 2131232109;

    public final static int ng_tag_select_bg_selected = 2131232110;

    public final static int ng_tag_select_gray_bg = 2131232111;

    public final static int ng_tag_select_gray_bg_selected = 2131232112;

    public final static int ng_tip_background = 2131232118;

    public final static int ng_version_tag_bg = 2131232143;

    /**
     * Both wheel entries are blank finals, 2131232155 and 2131232156, just before the notification
     * run that starts at 2131232160.
     */
    public static final int ng_wheel_bg;

    public static final int ng_wheel_val;

    /**
     * Twelve consecutive values, 2131232160 through 2131232171.
     */
    public final static int notification_action_background = 2131232160;

    public final static int notification_bg = 2131232161;

    public final static int notification_bg_low = 2131232162;

    public final static int notification_bg_low_normal = 2131232163;

    public final static int notification_bg_low_pressed = 2131232164;

    public final static int notification_bg_normal = 2131232165;

    public final static int notification_bg_normal_pressed = 2131232166;

    public final static int notification_icon_background = 2131232167;

    public final static int notification_template_icon_bg = 2131232168;

    public final static int notification_template_icon_low_bg = 2131232169;

    public final static int notification_tile_bg = 2131232170;

    public final static int notify_panel_notification_icon_bg = 2131232171;

    /**
     * A consecutive pair, 2131232461 and 2131232462, the largest values in the class.
     */
    public static final int tooltip_frame_dark = 2131232461;

    public static final int tooltip_frame_light = 2131232462;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final declared above must be assigned exactly once here, or the class does
        // not compile, because Java requires a static final field to be definitely assigned by the
        // end of static initialization. The assignments do not depend on one another, so their
        // order changes no result. They follow the declaration order, which keeps the ascending
        // values easy to check.
        ng_checkbox_selector = 2131231537;
        ng_ic_caution = 2131231800;
        ng_ic_warning = 2131231873;
        ng_icon_scan_gray = 2131231887;
        ng_input_disable_bg = 2131231932;
        ng_input_normal_bg = 2131231933;
        ng_mutl_checkbox_disable = 2131231963;
        ng_mutl_checkbox_disable_unchecked = 2131231964;
        ng_mutl_checkbox_selector = 2131231966;
        ng_recycler_divider = 2131232027;
        ng_switch_button_track = 2131232095;
        ng_wheel_bg = 2131232155;
        // Last assignment. The block runs once, the first time the class is initialized, and these
        // thirteen fields keep their values from then on.
        ng_wheel_val = 2131232156;
    }
}
