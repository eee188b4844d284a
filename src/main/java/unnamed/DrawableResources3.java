/*
 * Holds int identifiers for drawable resources, one public constant per name, grouped by name
 * prefix and listed in rising numeric order. Almost all of them are compile-time constants, so a
 * class that reads one gets the literal number copied into its own bytecode when it is compiled,
 * and keeps that number until it is recompiled even if this class changes. The three fields
 * assigned in the static block are instead read from this class at run time. Reading one of them
 * runs that block first if the class has not yet been initialized. Nothing here computes or checks
 * the values.
 */
package unnamed;

/**
 * Declared final, so it cannot be subclassed; with no constructor declared, the compiler's default
 * public one applies.
 */
public final class DrawableResources3 {
    /**
     * The abc_ run starts here and rises by one per field up to abc_vector_test at 2131230826,
     * with a single skipped value: abc_item_background_holo_light is 2131230782 and the next
     * field, abc_list_divider_mtrl_alpha, is 2131230784.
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
     * The notification drawables form their own run of twelve consecutive values, from 2131232160
     * to 2131232171, far above the abc_ run.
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
     * The rms_ run starts at 2131232322 and is not contiguous: rms_btn_white_color_selector is
     * 2131232327 while rms_checkbox_selector is 2131232330, and rms_dialog_cornor_bg at 2131232333
     * is followed by rms_empty_blank at 2131232335.
     */
    public static final int rms_bg_negative_normal_btn_left_corner_shape = 2131232322;
    public static final int rms_bg_negative_pressed_btn_left_corner_shape = 2131232323;
    public static final int rms_bg_positive_normal_btn_right_corner_shape = 2131232324;
    public static final int rms_bg_positive_pressed_btn_right_corner_shape = 2131232325;
    public static final int rms_btn_brand_color_selector = 2131232326;
    public static final int rms_btn_white_color_selector = 2131232327;
    public static final int rms_checkbox_selector = 2131232330;
    public static final int rms_dialog_cornor_bg = 2131232333;
    public static final int rms_empty_blank = 2131232335;
    public static final int rms_empty_error = 2131232337;
    public static final int rms_ic_checked = 2131232340;
    public static final int rms_ic_not_checked = 2131232341;
    public static final int rms_loading = 2131232345;
    public static final int rms_loading_ring = 2131232346;
    public static final int rms_loading_shape_bg = 2131232347;
    public static final int rms_mobile_loading = 2131232348;
    public static final int rms_mobile_loading_ring = 2131232349;
    public static final int rms_mobile_loading_shape_bg = 2131232350;
    public static final int rms_negative_normal_btn_no_border_shape_bg_bottom_round_corner = 2131232351;
    public static final int rms_positive_normal_btn_shape_bg_bottom_round_corner = 2131232352;
    public static final int rms_select_btn_checked = 2131232353;
    public static final int rms_select_btn_disable_shape_bg = 2131232354;
    public static final int rms_select_btn_dot = 2131232355;
    public static final int rms_select_btn_gray_bg = 2131232356;
    public static final int rms_select_btn_label = 2131232357;
    public static final int rms_select_btn_normal_shape_bg = 2131232358;
    public static final int rms_select_btn_selected_shape_bg = 2131232359;


    /**
     * rms_shape_toast_background takes 2131232361, two above rms_select_btn_selected_shape_bg; the
     * value between them, 2131232360, belongs to rms_selectbtn_bg, which is set in the static
     * block rather than here.
     */
    public static final int rms_shape_toast_background = 2131232361;

    /**
     * The stepper, switch and tip-view constants from here on rise by one per field without a
     * break, from 2131232362 to 2131232382.
     */
    public static final int rms_stepper_normal_plus_normal = 2131232362;
    public static final int rms_stepper_normal_plus_selected = 2131232363;
    public static final int rms_stepper_normal_reduce_normal = 2131232364;
    public static final int rms_stepper_normal_reduce_selected = 2131232365;
    public static final int rms_stepper_plus = 2131232366;
    public static final int rms_stepper_reduce = 2131232367;
    public static final int rms_stroke_white_bg = 2131232368;
    public static final int rms_switch_thumb_disable = 2131232369;
    public static final int rms_switch_thumb_enable_off = 2131232370;
    public static final int rms_switch_thumb_enable_on = 2131232371;
    public static final int rms_switch_thumb_selector = 2131232372;
    public static final int rms_switch_track_disable = 2131232373;
    public static final int rms_switch_track_enable_off = 2131232374;
    public static final int rms_switch_track_enable_on = 2131232375;
    public static final int rms_switch_track_selector = 2131232376;
    public static final int rms_tip_view_anchor_down = 2131232377;

    public static final int rms_tip_view_anchor_left = 2131232378;
    public static final int rms_tip_view_anchor_right = 2131232379;
    public static final int rms_tip_view_anchor_up = 2131232380;
    public static final int rms_tip_view_background = 2131232381;
    public static final int rms_tip_view_close = 2131232382;

    /**
     * A blank final: the language requires the static block to assign it exactly once, so removing
     * or repeating its assignment there is a compile error.
     */
    public static final int rms_selectbtn_bg;

    /**
     * These two take 2131232383 and 2131232384 in the static block, right after rms_tip_view_close
     * at 2131232382.
     */
    public static final int rms_wheel_background;
    public static final int rms_wheel_foreground;
    /**
     * The tooltip pair sits apart at 2131232461 and 2131232462, above every rms_ value.
     */
    public static final int tooltip_frame_dark = 2131232461;
    public static final int tooltip_frame_light = 2131232462;

    // assigned at class initialization, so these are not compile-time constants
    static {
        // Because these three are not constant expressions, code cannot use them as switch case
        // labels or annotation values, unlike the fields initialized with literals. Reading a
        // compile-time constant from this class does not run this block, but reading one of these
        // three does.
        rms_selectbtn_bg = 2131232360;
        rms_wheel_background = 2131232383;
        rms_wheel_foreground = 2131232384;
    }
}
