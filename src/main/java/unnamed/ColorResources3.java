/*
 * Holds int constants keyed by color-related names, grouped by name prefix and listed mostly in
 * ascending value order. Fields initialized where declared are compile-time constants, so code in
 * other classes that reads them gets the value copied in when that code is compiled and does not
 * see a later change until it is recompiled. The eight fields at the end are declared blank and
 * assigned in the static initializer, so they are not constant expressions: every read goes
 * through the field and initializes this class first, and they cannot be used as switch case
 * labels.
 */
package unnamed;

public final class ColorResources3 {
    /**
     * The abc_ constants run in consecutive values from
     * abc_background_cache_hint_selector_material_dark up to abc_tint_switch_track; the next
     * constant, accent_material_dark, skips one value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099806;
    public static final int abc_background_cache_hint_selector_material_light = 2131099807;
    public static final int abc_btn_colored_borderless_text_material = 2131099808;
    public static final int abc_btn_colored_text_material = 2131099809;
    public static final int abc_color_highlight_material = 2131099810;
    public static final int abc_hint_foreground_material_dark = 2131099811;
    public static final int abc_hint_foreground_material_light = 2131099812;
    public static final int abc_input_method_navigation_guard = 2131099813;
    public static final int abc_primary_text_disable_only_material_dark = 2131099814;
    public static final int abc_primary_text_disable_only_material_light = 2131099815;
    public static final int abc_primary_text_material_dark = 2131099816;
    public static final int abc_primary_text_material_light = 2131099817;
    public static final int abc_search_url_text = 2131099818;
    public static final int abc_search_url_text_normal = 2131099819;
    public static final int abc_search_url_text_pressed = 2131099820;
    public static final int abc_search_url_text_selected = 2131099821;
    public static final int abc_secondary_text_material_dark = 2131099822;
    public static final int abc_secondary_text_material_light = 2131099823;
    public static final int abc_tint_btn_checkable = 2131099824;
    public static final int abc_tint_default = 2131099825;
    public static final int abc_tint_edittext = 2131099826;
    public static final int abc_tint_seek_thumb = 2131099827;
    public static final int abc_tint_spinner = 2131099828;
    public static final int abc_tint_switch_track = 2131099829;
    /**
     * Many names here come in _dark and _light pairs whose values differ by one with dark first,
     * as with 2131099831 and 2131099832, so a change to one member of a pair should be checked
     * against its partner.
     */
    public static final int accent_material_dark = 2131099831;
    public static final int accent_material_light = 2131099832;
    public static final int background_floating_material_dark = 2131099855;
    public static final int background_floating_material_light = 2131099856;
    public static final int background_material_dark = 2131099857;
    public static final int background_material_light = 2131099858;
    public static final int bright_foreground_disabled_material_dark = 2131099885;
    public static final int bright_foreground_disabled_material_light = 2131099886;
    public static final int bright_foreground_inverse_material_dark = 2131099887;
    public static final int bright_foreground_inverse_material_light = 2131099888;
    public static final int bright_foreground_material_dark = 2131099889;
    public static final int bright_foreground_material_light = 2131099890;
    public static final int button_material_dark = 2131099896;
    public static final int button_material_light = 2131099897;
    public static final int cardview_dark_background = 2131099900;
    public static final int cardview_light_background = 2131099901;
    public static final int cardview_shadow_end_color = 2131099902;
    public static final int cardview_shadow_start_color = 2131099903;
    /**
     * The gaps in this design_ run (after design_default_color_primary_dark and before
     * design_snackbar_background_color) are the values given to design_error and the four
     * design_fab_stroke fields in the static block.
     */
    public static final int design_bottom_navigation_shadow_color = 2131100056;
    public static final int design_default_color_primary = 2131100057;
    public static final int design_default_color_primary_dark = 2131100058;
    public static final int design_fab_shadow_end_color = 2131100060;
    public static final int design_fab_shadow_mid_color = 2131100061;
    public static final int design_fab_shadow_start_color = 2131100062;
    public static final int design_snackbar_background_color = 2131100067;
    public static final int design_tint_password_toggle = 2131100068;
    public static final int dim_foreground_disabled_material_dark = 2131100069;
    public static final int dim_foreground_disabled_material_light = 2131100070;
    public static final int dim_foreground_material_dark = 2131100071;
    public static final int dim_foreground_material_light = 2131100072;
    public static final int error_color_material_dark = 2131100133;
    public static final int error_color_material_light = 2131100134;
    public static final int foreground_material_dark = 2131100139;
    public static final int foreground_material_light = 2131100140;
    public static final int highlighted_text_material_dark = 2131100144;
    public static final int highlighted_text_material_light = 2131100145;
    /**
     * The material_ constants run in consecutive values; material_grey_50 sits after
     * material_grey_300 in value, so the numeric suffix in a name does not give its position.
     */
    public static final int material_blue_grey_800 = 2131100174;
    public static final int material_blue_grey_900 = 2131100175;
    public static final int material_blue_grey_950 = 2131100176;
    public static final int material_deep_teal_200 = 2131100177;
    public static final int material_deep_teal_500 = 2131100178;
    public static final int material_grey_100 = 2131100179;
    public static final int material_grey_300 = 2131100180;
    public static final int material_grey_50 = 2131100181;
    public static final int material_grey_600 = 2131100182;
    public static final int material_grey_800 = 2131100183;
    public static final int material_grey_850 = 2131100184;
    public static final int material_grey_900 = 2131100185;
    /**
     * The mtrl_ run has gaps after mtrl_text_btn_text_color_selector and after
     * mtrl_textinput_filled_box_default_background_color that hold the three mtrl_textinput fields
     * assigned in the static block.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100210;
    public static final int mtrl_bottom_nav_item_tint = 2131100211;
    public static final int mtrl_btn_bg_color_disabled = 2131100212;
    public static final int mtrl_btn_bg_color_selector = 2131100213;
    public static final int mtrl_btn_ripple_color = 2131100214;
    public static final int mtrl_btn_stroke_color_selector = 2131100215;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100216;
    public static final int mtrl_btn_text_color_disabled = 2131100217;
    public static final int mtrl_btn_text_color_selector = 2131100218;
    public static final int mtrl_btn_transparent_bg_color = 2131100219;
    public static final int mtrl_chip_background_color = 2131100220;
    public static final int mtrl_chip_close_icon_tint = 2131100221;
    public static final int mtrl_chip_ripple_color = 2131100222;
    public static final int mtrl_chip_text_color = 2131100223;
    public static final int mtrl_fab_ripple_color = 2131100224;
    public static final int mtrl_scrim_color = 2131100225;
    public static final int mtrl_tabs_colored_ripple_color = 2131100226;
    public static final int mtrl_tabs_icon_color_selector = 2131100227;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100228;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100229;
    public static final int mtrl_tabs_ripple_color = 2131100230;
    public static final int mtrl_text_btn_text_color_selector = 2131100231;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100234;
    public static final int notification_action_color_filter = 2131100331;
    public static final int notification_icon_bg_color = 2131100332;
    public static final int primary_dark_material_dark = 2131100465;
    public static final int primary_dark_material_light = 2131100466;
    public static final int primary_material_dark = 2131100468;
    public static final int primary_material_light = 2131100469;
    public static final int primary_text_default_material_dark = 2131100471;
    public static final int primary_text_default_material_light = 2131100472;
    public static final int primary_text_disabled_material_dark = 2131100473;
    public static final int primary_text_disabled_material_light = 2131100474;
    public static final int ripple_material_dark = 2131100485;
    public static final int ripple_material_light = 2131100486;
    public static final int secondary_text_default_material_dark = 2131100499;
    public static final int secondary_text_default_material_light = 2131100500;
    public static final int secondary_text_disabled_material_dark = 2131100501;
    public static final int secondary_text_disabled_material_light = 2131100502;
    public static final int switch_thumb_disabled_material_dark = 2131100515;
    public static final int switch_thumb_disabled_material_light = 2131100516;
    public static final int switch_thumb_material_dark = 2131100517;
    public static final int switch_thumb_material_light = 2131100518;
    public static final int switch_thumb_normal_material_dark = 2131100519;
    public static final int switch_thumb_normal_material_light = 2131100520;
    public static final int tooltip_background_dark = 2131100561;
    public static final int tooltip_background_light = 2131100562;
    /**
     * Blank finals: each must be assigned exactly once in the static initializer below, or the
     * class does not compile.
     */
    public static final int design_error;
    public static final int design_fab_stroke_top_outer_color;
    public static final int design_fab_stroke_top_inner_color;
    public static final int design_fab_stroke_end_outer_color;
    public static final int design_fab_stroke_end_inner_color;
    public static final int mtrl_textinput_default_box_stroke_color;
    public static final int mtrl_textinput_disabled_color;
    public static final int mtrl_textinput_hovered_box_stroke_color;

    static {
        // The assignments do not follow the declaration order, which has no effect because each
        // field is written once and nothing here reads them during initialization.
        design_error = 2131100059;
        design_fab_stroke_end_inner_color = 2131100063;
        design_fab_stroke_end_outer_color = 2131100064;
        design_fab_stroke_top_inner_color = 2131100065;
        design_fab_stroke_top_outer_color = 2131100066;
        mtrl_textinput_default_box_stroke_color = 2131100232;
        mtrl_textinput_disabled_color = 2131100233;
        mtrl_textinput_hovered_box_stroke_color = 2131100235;
    }
}
