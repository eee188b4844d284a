/*
 * Holds named int constants for lookup by other code. Each field is assigned exactly once. Most
 * fields take their value in the declaration, while arrow and gray_horizontal_line are assigned in
 * the static initializer.
 */
package unnamed;

public final class DrawableIds6 {
    /**
     * Inline-initialized static finals like this one are compile-time constants, so their values
     * are copied into calling classes when those classes are compiled, and changing a value
     * requires recompiling the callers.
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
    /**
     * Values rise in declaration order but skip numbers, as from 2131230759 to 2131230761 here, so
     * no ID can be worked out from its neighbour by adding one.
     */
    public static final int abc_edit_text_material = 2131230761;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230765;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230767;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230768;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230770;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230771;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230772;
    public static final int abc_ic_star_black_16dp = 2131230774;
    public static final int abc_ic_star_black_36dp = 2131230775;
    public static final int abc_ic_star_half_black_16dp = 2131230777;
    public static final int abc_ic_star_half_black_36dp = 2131230778;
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
    public static final int abc_ratingbar_small_material = 2131230799;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230800;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230801;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230802;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230803;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230804;
    public static final int abc_seekbar_thumb_material = 2131230805;
    public static final int abc_seekbar_track_material = 2131230807;
    public static final int abc_spinner_mtrl_am_alpha = 2131230808;
    public static final int abc_spinner_textfield_background_material = 2131230809;
    public static final int abc_switch_thumb_material = 2131230810;
    public static final int abc_switch_track_mtrl_alpha = 2131230811;
    public static final int abc_tab_indicator_material = 2131230812;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230813;
    public static final int abc_text_cursor_material = 2131230814;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230821;
    public static final int abc_textfield_default_mtrl_alpha = 2131230822;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230823;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230824;
    public static final int abc_textfield_search_material = 2131230825;
    /**
     * This is a blank final assigned in the static block, so unlike the inline fields it is not a
     * compile-time constant. Callers read it at runtime after class initialization, and it cannot
     * serve as a switch case label or an annotation value.
     */
    public static final int arrow;
    /**
     * Like arrow, this is a blank final set in the static block, so it is read at runtime rather
     * than inlined into callers.
     */
    public static final int gray_horizontal_line;
    public static final int lst_line_unselected = 2131231232;
    public static final int notification_template_icon_bg = 2131232168;
    public static final int table_view_item = 2131232433;

    static {
        arrow = 2131230848;
        gray_horizontal_line = 2131231113;
    }
}
