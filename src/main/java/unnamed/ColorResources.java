package unnamed;

/**
 * Integer IDs of color resources, looked up by name. Each value has to stay equal to the ID the
 * packaged resources use for that color, or a lookup returns the wrong color or fails.
 */
public final class ColorResources {
    public static final int abc_background_cache_hint_selector_material_dark = 2131099806;
    public static final int abc_background_cache_hint_selector_material_light = 2131099807;
    public static final int abc_color_highlight_material = 2131099810;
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
    /**
     * This field and viewfinder_mask are assigned in the static block, so unlike the others they
     * are not compile-time constants: other classes read them at run time instead of inlining
     * them, and they cannot serve as switch case labels.
     */
    public static final int corner;
    public static final int dim_foreground_disabled_material_dark = 2131100069;
    public static final int dim_foreground_disabled_material_light = 2131100070;
    public static final int dim_foreground_material_dark = 2131100071;
    public static final int dim_foreground_material_light = 2131100072;
    public static final int foreground_material_dark = 2131100139;
    public static final int foreground_material_light = 2131100140;
    public static final int highlighted_text_material_dark = 2131100144;
    public static final int highlighted_text_material_light = 2131100145;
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
    public static final int possible_result_points = 2131100460;
    public static final int primary_dark_material_dark = 2131100465;
    public static final int primary_dark_material_light = 2131100466;
    public static final int primary_material_dark = 2131100468;
    public static final int primary_material_light = 2131100469;
    public static final int primary_text_default_material_dark = 2131100471;
    public static final int primary_text_default_material_light = 2131100472;
    public static final int primary_text_disabled_material_dark = 2131100473;
    public static final int primary_text_disabled_material_light = 2131100474;
    public static final int result_points = 2131100483;
    public static final int result_view = 2131100484;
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
    public static final int text_white = 2131100546;
    public static final int viewfinder_laser = 2131100589;
    public static final int viewfinder_mask;

    static {
        // Both blank finals must be assigned exactly once here, or the class fails to compile.
        corner = 2131100035;
        viewfinder_mask = 2131100590;
    }
}
