/*
 * Holds a flat table of int constants, grouped by name prefix and declared in name order. Their
 * values rise in that same order, so no two fields share a value. Most fields are compile-time
 * constants with initializers. Eleven yoda_ fields are blank finals assigned in the static block
 * at the end, and their values interleave with those of the initialized yoda_ fields.
 */
package unnamed;

public final class ColorResources2 {

  /**
   * The __picker_ group takes nine consecutive values, 0x7f060095 to 0x7f06009d; the abc_ group
   * continues directly at 0x7f06009e.
   */
  public static final int __picker_black_40 = 0x7f060095;
  public static final int __picker_common_primary = 0x7f060096;
  public static final int __picker_item_photo_border_n = 0x7f060097;
  public static final int __picker_item_photo_border_selected = 0x7f060098;
  public static final int __picker_pager_bg = 0x7f060099;
  public static final int __picker_selected_bg = 0x7f06009a;
  public static final int __picker_text_120 = 0x7f06009b;
  public static final int __picker_text_40 = 0x7f06009c;
  public static final int __picker_text_80 = 0x7f06009d;
  /**
   * The abc_ values run without a break from 0x7f06009e to 0x7f0600b5, 24 fields; 0x7f0600b6 is
   * skipped before accent_material_dark.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06009e;
  public static final int abc_background_cache_hint_selector_material_light = 0x7f06009f;
  public static final int abc_btn_colored_borderless_text_material = 0x7f0600a0;
  public static final int abc_btn_colored_text_material = 0x7f0600a1;
  public static final int abc_color_highlight_material = 0x7f0600a2;
  public static final int abc_hint_foreground_material_dark = 0x7f0600a3;
  public static final int abc_hint_foreground_material_light = 0x7f0600a4;
  public static final int abc_input_method_navigation_guard = 0x7f0600a5;
  public static final int abc_primary_text_disable_only_material_dark = 0x7f0600a6;
  public static final int abc_primary_text_disable_only_material_light = 0x7f0600a7;
  public static final int abc_primary_text_material_dark = 0x7f0600a8;
  public static final int abc_primary_text_material_light = 0x7f0600a9;
  public static final int abc_search_url_text = 0x7f0600aa;
  public static final int abc_search_url_text_normal = 0x7f0600ab;
  public static final int abc_search_url_text_pressed = 0x7f0600ac;
  public static final int abc_search_url_text_selected = 0x7f0600ad;
  public static final int abc_secondary_text_material_dark = 0x7f0600ae;
  public static final int abc_secondary_text_material_light = 0x7f0600af;
  public static final int abc_tint_btn_checkable = 0x7f0600b0;
  public static final int abc_tint_default = 0x7f0600b1;
  public static final int abc_tint_edittext = 0x7f0600b2;
  public static final int abc_tint_seek_thumb = 0x7f0600b3;
  public static final int abc_tint_spinner = 0x7f0600b4;
  public static final int abc_tint_switch_track = 0x7f0600b5;
  /**
   * From here the values still rise but with gaps, e.g. from 0x7f0600b8 to 0x7f0600cf between the
   * accent and background groups, so a value cannot be inferred from its neighbor.
   */
  public static final int accent_material_dark = 0x7f0600b7;
  public static final int accent_material_light = 0x7f0600b8;
  public static final int background_floating_material_dark = 0x7f0600cf;
  public static final int background_floating_material_light = 0x7f0600d0;
  public static final int background_material_dark = 0x7f0600d1;
  public static final int background_material_light = 0x7f0600d2;
  public static final int black = 0x7f0600de;
  public static final int bright_foreground_disabled_material_dark = 0x7f0600ed;
  public static final int bright_foreground_disabled_material_light = 0x7f0600ee;
  public static final int bright_foreground_inverse_material_dark = 0x7f0600ef;
  public static final int bright_foreground_inverse_material_light = 0x7f0600f0;
  public static final int bright_foreground_material_dark = 0x7f0600f1;
  public static final int bright_foreground_material_light = 0x7f0600f2;
  public static final int button_material_dark = 0x7f0600f8;
  public static final int button_material_light = 0x7f0600f9;
  public static final int cardview_dark_background = 0x7f0600fc;
  public static final int cardview_light_background = 0x7f0600fd;
  public static final int cardview_shadow_end_color = 0x7f0600fe;
  public static final int cardview_shadow_start_color = 0x7f0600ff;
  /**
   * The commonui_ values are not consecutive: 0x7f06014e, then 0x7f060153 and 0x7f060154, then
   * 0x7f06015a.
   */
  public static final int commonui_button_content = 0x7f06014e;
  public static final int commonui_button_green_normal = 0x7f060153;
  public static final int commonui_button_green_press = 0x7f060154;
  public static final int commonui_button_normal = 0x7f06015a;
  /**
   * The design_ and dim_ fields share one unbroken run of 17 values, from 0x7f060198 to
   * 0x7f0601a8.
   */
  public static final int design_bottom_navigation_shadow_color = 0x7f060198;
  public static final int design_default_color_primary = 0x7f060199;
  public static final int design_default_color_primary_dark = 0x7f06019a;
  public static final int design_error = 0x7f06019b;
  public static final int design_fab_shadow_end_color = 0x7f06019c;
  public static final int design_fab_shadow_mid_color = 0x7f06019d;
  public static final int design_fab_shadow_start_color = 0x7f06019e;
  public static final int design_fab_stroke_end_inner_color = 0x7f06019f;
  public static final int design_fab_stroke_end_outer_color = 0x7f0601a0;
  public static final int design_fab_stroke_top_inner_color = 0x7f0601a1;
  public static final int design_fab_stroke_top_outer_color = 0x7f0601a2;
  public static final int design_snackbar_background_color = 0x7f0601a3;
  public static final int design_tint_password_toggle = 0x7f0601a4;
  public static final int dim_foreground_disabled_material_dark = 0x7f0601a5;
  public static final int dim_foreground_disabled_material_light = 0x7f0601a6;
  public static final int dim_foreground_material_dark = 0x7f0601a7;
  public static final int dim_foreground_material_light = 0x7f0601a8;
  public static final int error_color_material_dark = 0x7f0601e5;
  public static final int error_color_material_light = 0x7f0601e6;
  public static final int foreground_material_dark = 0x7f0601ea;
  public static final int foreground_material_light = 0x7f0601eb;
  public static final int helf_red_dark = 0x7f0601ef;
  public static final int highlighted_text_material_dark = 0x7f0601f0;
  public static final int highlighted_text_material_light = 0x7f0601f1;
  public static final int knb_titlebar_action_hint_text_color = 0x7f060202;
  public static final int light_gray = 0x7f060203;
  public static final int light_red = 0x7f060205;
  /**
   * The material_ fields form a run of twelve consecutive values, 0x7f06020e to 0x7f060219.
   */
  public static final int material_blue_grey_800 = 0x7f06020e;
  public static final int material_blue_grey_900 = 0x7f06020f;
  public static final int material_blue_grey_950 = 0x7f060210;
  public static final int material_deep_teal_200 = 0x7f060211;
  public static final int material_deep_teal_500 = 0x7f060212;
  public static final int material_grey_100 = 0x7f060213;
  public static final int material_grey_300 = 0x7f060214;
  public static final int material_grey_50 = 0x7f060215;
  public static final int material_grey_600 = 0x7f060216;
  public static final int material_grey_800 = 0x7f060217;
  public static final int material_grey_850 = 0x7f060218;
  public static final int material_grey_900 = 0x7f060219;
  /**
   * The mtrl_ group holds 26 consecutive values, 0x7f060232 to 0x7f06024b.
   */
  public static final int mtrl_bottom_nav_colored_item_tint = 0x7f060232;
  public static final int mtrl_bottom_nav_item_tint = 0x7f060233;
  public static final int mtrl_btn_bg_color_disabled = 0x7f060234;
  public static final int mtrl_btn_bg_color_selector = 0x7f060235;
  public static final int mtrl_btn_ripple_color = 0x7f060236;
  public static final int mtrl_btn_stroke_color_selector = 0x7f060237;
  public static final int mtrl_btn_text_btn_ripple_color = 0x7f060238;
  public static final int mtrl_btn_text_color_disabled = 0x7f060239;
  public static final int mtrl_btn_text_color_selector = 0x7f06023a;
  public static final int mtrl_btn_transparent_bg_color = 0x7f06023b;
  public static final int mtrl_chip_background_color = 0x7f06023c;
  public static final int mtrl_chip_close_icon_tint = 0x7f06023d;
  public static final int mtrl_chip_ripple_color = 0x7f06023e;
  public static final int mtrl_chip_text_color = 0x7f06023f;
  public static final int mtrl_fab_ripple_color = 0x7f060240;
  public static final int mtrl_scrim_color = 0x7f060241;
  public static final int mtrl_tabs_colored_ripple_color = 0x7f060242;
  public static final int mtrl_tabs_icon_color_selector = 0x7f060243;
  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f060244;
  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f060245;
  public static final int mtrl_tabs_ripple_color = 0x7f060246;
  public static final int mtrl_text_btn_text_color_selector = 0x7f060247;
  public static final int mtrl_textinput_default_box_stroke_color = 0x7f060248;
  public static final int mtrl_textinput_disabled_color = 0x7f060249;
  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f06024a;
  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f06024b;
  public static final int notification_action_color_filter = 0x7f0602ab;
  public static final int notification_icon_bg_color = 0x7f0602ac;
  public static final int notification_material_background_media_default_color = 0x7f0602ad;
  /**
   * Within the primary_ fields, each dark/light pair is consecutive but the pairs are separated,
   * e.g. 0x7f060332 is followed by 0x7f060334.
   */
  public static final int primary_dark_material_dark = 0x7f060331;
  public static final int primary_dark_material_light = 0x7f060332;
  public static final int primary_material_dark = 0x7f060334;
  public static final int primary_material_light = 0x7f060335;
  public static final int primary_text_default_material_dark = 0x7f060337;
  public static final int primary_text_default_material_light = 0x7f060338;
  public static final int primary_text_disabled_material_dark = 0x7f060339;
  public static final int primary_text_disabled_material_light = 0x7f06033a;
  public static final int ripple_material_dark = 0x7f060345;
  public static final int ripple_material_light = 0x7f060346;
  public static final int secondary_text_default_material_dark = 0x7f060353;
  public static final int secondary_text_default_material_light = 0x7f060354;
  public static final int secondary_text_disabled_material_dark = 0x7f060355;
  public static final int secondary_text_disabled_material_light = 0x7f060356;
  public static final int snackbar_design_background_color_mt = 0x7f060361;
  /**
   * The six switch_thumb_ fields are consecutive from 0x7f060363 to 0x7f060368, alternating dark
   * and light.
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f060363;
  public static final int switch_thumb_disabled_material_light = 0x7f060364;
  public static final int switch_thumb_material_dark = 0x7f060365;
  public static final int switch_thumb_material_light = 0x7f060366;
  public static final int switch_thumb_normal_material_dark = 0x7f060367;
  public static final int switch_thumb_normal_material_light = 0x7f060368;
  /**
   * The titans_, title_ and titlebar_ fields take eight consecutive values, 0x7f060387 to
   * 0x7f06038e.
   */
  public static final int titans_commonui_button_content = 0x7f060387;
  public static final int titans_commonui_button_normal = 0x7f060388;
  public static final int titans_title_background = 0x7f060389;
  public static final int titans_titlebar_main_title_text_color = 0x7f06038a;
  public static final int titans_transparent = 0x7f06038b;
  public static final int title_background = 0x7f06038c;
  public static final int titlebar_action_hint_text_color = 0x7f06038d;
  public static final int titlebar_main_title_text_color = 0x7f06038e;
  public static final int tooltip_background_dark = 0x7f060391;
  public static final int tooltip_background_light = 0x7f060392;
  public static final int translucent = 0x7f060396;
  public static final int transparent = 0x7f060397;
  /**
   * white at 0x7f0603bd is followed by the yoda_ group, which starts at 0x7f06047a.
   */
  public static final int white = 0x7f0603bd;
  /**
   * No initializer here: this and every other yoda_ field without one is a blank final, so the
   * language requires each to be assigned exactly once in the static block below, or the class
   * does not compile.
   */
  public static final int yoda_button_disabled;
  public static final int yoda_button_enabled;
  public static final int yoda_colorPrimary;
  /**
   * Initialized fields sit between the blank finals in value order: yoda_colorPrimary gets
   * 0x7f06047c in the static block and this field gets 0x7f06047d. The yoda_ group thus covers all
   * 25 values from 0x7f06047a to 0x7f060492, with none skipped.
   */
  public static final int yoda_color_decent = 0x7f06047d;
  public static final int yoda_default_btn_background_active_color;
  public static final int yoda_default_btn_background_ban_color;
  public static final int yoda_default_btn_background_normal_color;
  public static final int yoda_default_cursor_color = 0x7f060481;
  public static final int yoda_default_frame_color = 0x7f060482;
  public static final int yoda_default_status_arrow_color;
  public static final int yoda_default_status_background_color;
  public static final int yoda_default_status_title_color;
  public static final int yoda_default_text_color;
  public static final int yoda_editTextHintColor = 0x7f060487;
  public static final int yoda_edittext_border = 0x7f060488;
  public static final int yoda_knb_web_view_bg_color;
  public static final int yoda_textColorPrimary = 0x7f06048a;
  public static final int yoda_textColorSecondary = 0x7f06048b;
  public static final int yoda_textColorThird = 0x7f06048c;
  public static final int yoda_verify_Button_disable_gradient_end = 0x7f06048d;
  public static final int yoda_verify_button_disable_gradient_start = 0x7f06048e;
  public static final int yoda_verify_button_enable_gradient_end = 0x7f06048f;
  public static final int yoda_verify_button_enable_gradient_start = 0x7f060490;
  public static final int yoda_waiting_dialog_bg_color = 0x7f060491;
  public static final int yoda_waiting_dialog_msg_color = 0x7f060492;

  static {
    // Because these fields are assigned here rather than by constant initializers, they are not
    // constant variables. Other classes read them at run time instead of having the literal
    // compiled in, and they cannot be used as switch case labels.
    yoda_button_disabled = 0x7f06047a;
    yoda_button_enabled = 0x7f06047b;
    yoda_colorPrimary = 0x7f06047c;
    yoda_default_btn_background_active_color = 0x7f06047e;
    yoda_default_btn_background_ban_color = 0x7f06047f;
    yoda_default_btn_background_normal_color = 0x7f060480;
    yoda_default_status_arrow_color = 0x7f060483;
    yoda_default_status_background_color = 0x7f060484;
    yoda_default_status_title_color = 0x7f060485;
    yoda_default_text_color = 0x7f060486;
    // The last assignment; 0x7f060489 fills the slot between yoda_edittext_border and
    // yoda_textColorPrimary.
    yoda_knb_web_view_bg_color = 0x7f060489;
  }
}
