/*
 * Named int constants, one per resource, whose values are all distinct; most names come in dark
 * and light pairs, and the rest cover design, notification, picker and other single entries.
 */
package unnamed;

/**
 * The class is final and holds only static fields, so callers read its constants and it can never
 * be extended.
 */
public final class AppResourceIds {
  /**
   * Each field is a static final int set from a literal, so Java inlines the value into every
   * class that reads it; a changed value reaches those classes only when they are recompiled.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131099806;

  /**
   * Across the class, values rise with the ASCII order of the names, not with their order in the
   * file; the abc entries run one apart, from 2131099806 to 2131099829 at abc_tint_switch_track.
   */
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
   * The run breaks here: accent_material_dark is 2131099831, two above abc_tint_switch_track, so
   * ids must not be treated as consecutive across groups.
   */
  public static final int accent_material_dark = 2131099831;

  public static final int accent_material_light = 2131099832;

  /**
   * background_floating sorts before background_material, so the four background entries run
   * 2131099855 to 2131099858 in that order.
   */
  public static final int background_floating_material_dark = 2131099855;

  public static final int background_floating_material_light = 2131099856;

  public static final int background_material_dark = 2131099857;

  public static final int background_material_light = 2131099858;

  /**
   * The bright_foreground entries are consecutive, 2131099885 to 2131099890, with disabled,
   * inverse and plain variants in name order.
   */
  public static final int bright_foreground_disabled_material_dark = 2131099885;

  public static final int bright_foreground_disabled_material_light = 2131099886;

  public static final int bright_foreground_inverse_material_dark = 2131099887;

  public static final int bright_foreground_inverse_material_light = 2131099888;

  public static final int bright_foreground_material_dark = 2131099889;

  public static final int bright_foreground_material_light = 2131099890;

  public static final int button_material_dark = 2131099896;

  public static final int button_material_light = 2131099897;

  /**
   * design_bottom_navigation_shadow_color is 2131100056 and design_error is 2131100059; from
   * design_error the values run one apart through dim_foreground_material_light at 2131100072.
   */
  public static final int design_bottom_navigation_shadow_color = 2131100056;

  public static final int design_error = 2131100059;

  public static final int design_fab_shadow_end_color = 2131100060;

  public static final int design_fab_shadow_mid_color = 2131100061;

  public static final int design_fab_shadow_start_color = 2131100062;

  public static final int design_fab_stroke_end_inner_color = 2131100063;

  public static final int design_fab_stroke_end_outer_color = 2131100064;

  public static final int design_fab_stroke_top_inner_color = 2131100065;

  public static final int design_fab_stroke_top_outer_color = 2131100066;

  public static final int design_snackbar_background_color = 2131100067;

  public static final int design_tint_password_toggle = 2131100068;

  public static final int dim_foreground_disabled_material_dark = 2131100069;

  public static final int dim_foreground_disabled_material_light = 2131100070;

  public static final int dim_foreground_material_dark = 2131100071;

  public static final int dim_foreground_material_light = 2131100072;

  /**
   * The error_color, foreground and highlighted_text pairs each hold two adjacent values, with
   * gaps between the pairs.
   */
  public static final int error_color_material_dark = 2131100133;

  public static final int error_color_material_light = 2131100134;

  public static final int foreground_material_dark = 2131100139;

  public static final int foreground_material_light = 2131100140;

  public static final int highlighted_text_material_dark = 2131100144;

  public static final int highlighted_text_material_light = 2131100145;

  public static final int knb_titlebar_action_hint_text_color = 2131100162;

  /**
   * light_gray is 2131100163 and light_red is 2131100165, two apart, unlike the one-step runs
   * around them.
   */
  public static final int light_gray = 2131100163;

  public static final int light_red = 2131100165;

  public static final int material_blue_grey_800 = 2131100174;

  public static final int material_blue_grey_900 = 2131100175;

  public static final int material_blue_grey_950 = 2131100176;

  public static final int material_deep_teal_200 = 2131100177;

  public static final int material_deep_teal_500 = 2131100178;

  public static final int material_grey_100 = 2131100179;

  public static final int material_grey_300 = 2131100180;

  /**
   * material_grey_50 sits between grey_300 and grey_600 in value, 2131100180, 2131100181,
   * 2131100182, because the names sort as text, not by the shade number.
   */
  public static final int material_grey_50 = 2131100181;

  public static final int material_grey_600 = 2131100182;

  public static final int material_grey_800 = 2131100183;

  public static final int material_grey_850 = 2131100184;

  public static final int material_grey_900 = 2131100185;

  /**
   * The mbar entries continue the material run without a gap, from 2131100186 to 2131100188.
   */
  public static final int mbar_activity_bg = 2131100186;

  public static final int mbar_corner = 2131100187;

  public static final int mbar_viewfinder_mask = 2131100188;

  /**
   * The three notification entries are consecutive, 2131100331 to 2131100333.
   */
  public static final int notification_action_color_filter = 2131100331;

  public static final int notification_icon_bg_color = 2131100332;

  public static final int notification_material_background_media_default_color = 2131100333;

  public static final int primary_dark_material_dark = 2131100465;

  public static final int primary_dark_material_light = 2131100466;

  /**
   * primary_material_dark is 2131100468, skipping 2131100467 after primary_dark_material_light;
   * the primary_text entries then run 2131100471 to 2131100474.
   */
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

  public static final int snackbar_design_background_color_mt = 2131100513;

  /**
   * The six switch_thumb entries run one apart from 2131100515 to 2131100520, with disabled, plain
   * and normal variants in name order.
   */
  public static final int switch_thumb_disabled_material_dark = 2131100515;

  public static final int switch_thumb_disabled_material_light = 2131100516;

  public static final int switch_thumb_material_dark = 2131100517;

  public static final int switch_thumb_material_light = 2131100518;

  public static final int switch_thumb_normal_material_dark = 2131100519;

  public static final int switch_thumb_normal_material_light = 2131100520;

  public static final int text_white = 2131100546;

  public static final int title_background = 2131100556;

  public static final int tooltip_background_dark = 2131100561;

  public static final int tooltip_background_light = 2131100562;

  /**
   * The __picker entries are listed last but hold the lowest values, 2131099797 to 2131099805,
   * directly below abc_background_cache_hint_selector_material_dark, since an underscore sorts
   * before lowercase letters.
   */
  public static final int __picker_black_40 = 2131099797;

  public static final int __picker_common_primary = 2131099798;

  public static final int __picker_item_photo_border_n = 2131099799;

  public static final int __picker_item_photo_border_selected = 2131099800;

  public static final int __picker_pager_bg = 2131099801;

  public static final int __picker_selected_bg = 2131099802;

  public static final int __picker_text_120 = 2131099803;

  public static final int __picker_text_40 = 2131099804;

  public static final int __picker_text_80 = 2131099805;
}
