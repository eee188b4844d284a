/*
 * Holds named int identifiers for colors as public static final constants, with no methods and no
 * instances. Most values are written inline, so they are compile-time constants that other classes
 * copy in when they are compiled. Seven are blank finals given their values in the static block,
 * so code elsewhere reads them from this class at run time, which loads and initializes it first.
 * Every value here is distinct, and the first group runs in ascending order with gaps.
 */
package unnamed;

/**
 * Declared final so that no subclass can be made of it; the class exposes only static state.
 */
public final class ColorIds {
    /**
     * Within a run the first group climbs in steps of one, for example 2131099806 to 2131099812,
     * and it skips between runs, such as from 2131099832 to 2131099855, so code that orders or
     * compares these values must not assume the whole range is filled.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099806;
    public static final int abc_background_cache_hint_selector_material_light = 2131099807;
    public static final int abc_btn_colored_borderless_text_material = 2131099808;
    public static final int abc_btn_colored_text_material = 2131099809;
    public static final int abc_color_highlight_material = 2131099810;
    public static final int abc_hint_foreground_material_dark = 2131099811;
    public static final int abc_hint_foreground_material_light = 2131099812;
    /**
     * Blank final whose value, 2131099813, is set in the static block, which keeps it in sequence
     * between 2131099812 above and 2131099814 below. It is not a constant expression, so it cannot
     * serve as a switch case label or an annotation value.
     */
    public static final int abc_input_method_navigation_guard;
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
    /**
     * These six tint identifiers are also blank finals filled in by the static block, taking
     * 2131099824 to 2131099829 in declaration order, so the run continues on from 2131099823
     * above.
     */
    public static final int abc_tint_btn_checkable;
    public static final int abc_tint_default;
    public static final int abc_tint_edittext;
    public static final int abc_tint_seek_thumb;
    public static final int abc_tint_spinner;
    public static final int abc_tint_switch_track;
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
     * The material palette entries use consecutive values from 2131100174 to 2131100185, ordered
     * by the text of their names rather than by shade, so material_grey_50 gets 2131100181, after
     * material_grey_300 at 2131100180.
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

    static {
        // Each blank final must be assigned exactly once in this block, or the class does not
        // compile, so a new blank final added above needs its own assignment here.
        abc_input_method_navigation_guard = 2131099813;
        abc_tint_btn_checkable = 2131099824;
        abc_tint_default = 2131099825;
        abc_tint_edittext = 2131099826;
        abc_tint_seek_thumb = 2131099827;
        abc_tint_spinner = 2131099828;
        abc_tint_switch_track = 2131099829;
    }

  /**
   * This second group sits after the static block, but its values are constant expressions fixed
   * at compile time, so their position does not matter. They fill gaps in the first group: for
   * example, bg_black at 2131099862 lies between background_material_light at 2131099858 and
   * bright_foreground_disabled_material_dark at 2131099885.
   */
  public static final int bg_black = 2131099862;
  public static final int bg_color = 2131099863;
  public static final int bg_color_transparent = 2131099864;
  public static final int colorAccent = 2131099905;
  public static final int colorPrimary = 2131099907;
  public static final int colorPrimaryDark = 2131099908;
  public static final int text_bg_gray = 2131100538;
  public static final int text_color_black = 2131100539;
  public static final int text_color_dark_grey = 2131100540;
  public static final int text_color_grey = 2131100542;
  public static final int text_color_light_grey = 2131100543;
  public static final int text_color_white = 2131100545;
  public static final int tool_bar_color = 2131100560;
}
