/*
 * Declares one final class made only of public static final int constants, named after fade,
 * slide, popup, dialog, keyboard, loading and toast animations; the class has no behaviour, so
 * callers only read its fields.
 */
package unnamed;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it;
 * changing a value here has no effect on those classes until they are recompiled too.
 */
public final class AnimRes2 {
  /**
   * Values rise in file order from 0x7f010000, and constants sharing a prefix such as abc_,
   * commonui_, design_ or mmp_ stay together in that order.
   */
  public static final int abc_fade_in = 0x7f010000;

  public static final int abc_fade_out = 0x7f010001;

  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static final int abc_popup_enter = 0x7f010003;

  public static final int abc_popup_exit = 0x7f010004;

  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static final int abc_slide_in_bottom = 0x7f010006;

  public static final int abc_slide_in_top = 0x7f010007;

  public static final int abc_slide_out_bottom = 0x7f010008;

  public static final int abc_slide_out_top = 0x7f010009;

  public static final int abc_tooltip_enter = 0x7f01000a;

  public static final int abc_tooltip_exit = 0x7f01000b;

  /**
   * The numbering jumps here from 0x7f01000b to 0x7f010014, so the constants are not one
   * contiguous range and code must not derive one id from another by adding an offset.
   */
  public static final int commonui_fade_in = 0x7f010014;

  public static final int commonui_fade_out = 0x7f010015;

  public static final int commonui_mongolia_bottom_popup_window_bottom_in = 0x7f010016;

  public static final int commonui_mongolia_bottom_popup_window_out = 0x7f010017;

  public static final int commonui_mongolia_top_popup_window_bottom_in = 0x7f010018;

  public static final int commonui_mongolia_top_popup_window_bottom_out = 0x7f010019;

  public static final int design_bottom_sheet_slide_in = 0x7f01001a;

  public static final int design_bottom_sheet_slide_out = 0x7f01001b;

  public static final int design_snackbar_in = 0x7f01001c;

  public static final int design_snackbar_out = 0x7f01001d;

  public static final int keyboard_dismiss_anim = 0x7f01002d;

  public static final int keyboard_show_anim = 0x7f01002e;

  public static final int loading_animtaion = 0x7f010030;

  public static final int mmp_app_brand_left_to_right = 0x7f010031;

  public static final int mmp_app_brand_right_to_left = 0x7f010032;

  public static final int mmp_dialog_exit = 0x7f010033;

  public static final int mmp_dialog_show = 0x7f010034;

  public static final int mmp_slide_in_left = 0x7f010035;

  public static final int mmp_slide_in_right = 0x7f010036;

  public static final int mmp_slide_out_left = 0x7f010037;

  public static final int mmp_slide_out_right = 0x7f010038;

  public static final int passport_vf_cursor = 0x7f010053;

  public static final int permission_activity_bg_hide = 0x7f010054;

  public static final int permission_activity_bg_show = 0x7f010055;

  public static final int permission_dialog_hide = 0x7f010056;

  public static final int permission_dialog_show = 0x7f010057;

  /**
   * The unprefixed slide constants come after the prefixed groups; keep each value unique, since
   * two fields with the same number could not be told apart by code comparing ids.
   */
  public static final int slide_in_from_bottom = 0x7f01005a;

  public static final int slide_in_from_top = 0x7f01005b;

  public static final int slide_out_to_bottom = 0x7f01005c;

  public static final int slide_out_to_top = 0x7f01005d;

  public static final int titans_preview_video_loading = 0x7f010062;

  public static final int toast_enter = 0x7f010063;

  public static final int toast_exit = 0x7f010064;
}
