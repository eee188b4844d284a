/*
 * Holds integer identifiers for animation resources as public static final int constants, one per
 * name, with no methods and no other state. Callers pass these values wherever an animation is
 * looked up by id. Each field is a compile-time constant, so javac copies its literal into every
 * class that refers to it, and a changed value reaches those classes only after they are
 * recompiled. The values are all distinct, lie between 0x7f010000 and 0x7f010072, and rise in the
 * same order as the names sort alphabetically, with a few numbers skipped.
 */
package unnamed;

/**
 * Declared final, so no subclass can add or shadow constants. All members are static, so code
 * reads them as AnimRes3.name without creating an instance.
 */
public final class AnimRes3 {
  /**
   * The twelve abc_ entries run one step apart from 0x7f010000 through 0x7f01000b, with no gaps.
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
   * Numbering jumps here from 0x7f01000b to 0x7f01000e, so 0x7f01000c and 0x7f01000d match no
   * field in this class.
   */
  public static final int catalyst_fade_in = 0x7f01000e;

  public static final int catalyst_fade_out = 0x7f01000f;

  public static final int catalyst_slide_down = 0x7f010010;

  public static final int catalyst_slide_up = 0x7f010011;

  public static final int close_alpha = 0x7f010012;

  public static final int close_alpha_dialog = 0x7f010013;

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

  /**
   * 0x7f01001e is skipped between design_snackbar_out and this entry, and 0x7f010020 is skipped
   * before the next one.
   */
  public static final int dialog_enter_bottom2top_anim = 0x7f01001f;

  public static final int dialog_exit_bottom_out_anim = 0x7f010021;

  public static final int epassport_in_from_right = 0x7f010022;

  public static final int epassport_out_to_left = 0x7f010023;

  public static final int exit_from_right = 0x7f010024;

  /**
   * After exit_from_right at 0x7f010024 the sequence resumes at 0x7f010027, leaving 0x7f010025 and
   * 0x7f010026 without a field.
   */
  public static final int fragment_left_enter_anim = 0x7f010027;

  public static final int fragment_left_exit_anim = 0x7f010028;

  public static final int fragment_right_enter_anim = 0x7f010029;

  public static final int fragment_right_exit_anim = 0x7f01002a;

  public static final int in_from_left = 0x7f01002b;

  public static final int in_from_right = 0x7f01002c;

  public static final int keyboard_dismiss_anim = 0x7f01002d;

  public static final int keyboard_show_anim = 0x7f01002e;

  public static final int knb_loading_rotate_alpha = 0x7f01002f;

  /**
   * The field name is spelled loading_animtaion, and any reference to it must use exactly that
   * spelling to compile.
   */
  public static final int loading_animtaion = 0x7f010030;

  public static final int mmp_app_brand_left_to_right = 0x7f010031;

  public static final int mmp_app_brand_right_to_left = 0x7f010032;

  public static final int mmp_dialog_exit = 0x7f010033;

  public static final int mmp_dialog_show = 0x7f010034;

  public static final int mmp_slide_in_left = 0x7f010035;

  public static final int mmp_slide_in_right = 0x7f010036;

  public static final int mmp_slide_out_left = 0x7f010037;

  public static final int mmp_slide_out_right = 0x7f010038;

  public static final int mrn_activity_open_present = 0x7f010039;

  public static final int mrn_anim_enter_from_bottom = 0x7f01003a;

  public static final int mrn_anim_exit_from_top = 0x7f01003b;

  public static final int mrn_anim_fade_in = 0x7f01003c;

  public static final int mrn_anim_fade_out = 0x7f01003d;

  public static final int msi_anim_dialog_show = 0x7f01003e;

  public static final int nativephoto_push_top_in = 0x7f01003f;

  public static final int nativephoto_push_top_out = 0x7f010040;

  /**
   * The thirteen ng_ entries take 0x7f010041 through 0x7f01004d in declaration order, without
   * gaps.
   */
  public static final int ng_fast_fade_in = 0x7f010041;

  public static final int ng_fast_fade_out = 0x7f010042;

  public static final int ng_loading_anim = 0x7f010043;

  public static final int ng_loading_img_anim = 0x7f010044;

  public static final int ng_notice_anim_in = 0x7f010045;

  public static final int ng_notice_anim_out = 0x7f010046;

  public static final int ng_popup_hide = 0x7f010047;

  public static final int ng_popup_show = 0x7f010048;

  public static final int ng_progessbar = 0x7f010049;

  public static final int ng_slide_in_bottom = 0x7f01004a;

  public static final int ng_slide_in_right = 0x7f01004b;

  public static final int ng_slide_out_bottom = 0x7f01004c;

  public static final int ng_slide_out_right = 0x7f01004d;

  public static final int open_alpha = 0x7f01004e;

  public static final int open_alpha_dialog = 0x7f01004f;

  public static final int out_to_right = 0x7f010050;

  public static final int passport_cyc = 0x7f010051;

  public static final int passport_translate_checkbox_shake = 0x7f010052;

  public static final int passport_vf_cursor = 0x7f010053;

  public static final int permission_activity_bg_hide = 0x7f010054;

  public static final int permission_activity_bg_show = 0x7f010055;

  public static final int permission_dialog_hide = 0x7f010056;

  public static final int permission_dialog_show = 0x7f010057;

  public static final int push_bottom_in = 0x7f010058;

  /**
   * 0x7f010059 is skipped between push_bottom_in and this field. From here the values run without
   * gaps to the end of the class.
   */
  public static final int slide_in_from_bottom = 0x7f01005a;

  public static final int slide_in_from_top = 0x7f01005b;

  public static final int slide_out_to_bottom = 0x7f01005c;

  public static final int slide_out_to_top = 0x7f01005d;

  public static final int slide_up_down = 0x7f01005e;

  public static final int tips_faded_in_anim = 0x7f01005f;

  public static final int tips_faded_out_anim = 0x7f010060;

  public static final int titans_loading_rotate_alpha = 0x7f010061;

  public static final int titans_preview_video_loading = 0x7f010062;

  public static final int toast_enter = 0x7f010063;

  public static final int toast_exit = 0x7f010064;

  /**
   * The fourteen xm_sdk_ entries take 0x7f010065 through 0x7f010072 in order.
   */
  public static final int xm_sdk_activity_close_enter = 0x7f010065;

  public static final int xm_sdk_activity_close_exit = 0x7f010066;

  public static final int xm_sdk_activity_open_enter = 0x7f010067;

  public static final int xm_sdk_activity_open_exit = 0x7f010068;

  public static final int xm_sdk_push_left_in = 0x7f010069;

  public static final int xm_sdk_push_right_out = 0x7f01006a;

  public static final int xm_sdk_push_up_in = 0x7f01006b;

  public static final int xm_sdk_push_up_out = 0x7f01006c;

  public static final int xm_sdk_recording_zoom_in = 0x7f01006d;

  public static final int xm_sdk_recording_zoom_out = 0x7f01006e;

  public static final int xm_sdk_slide_in_from_bottom = 0x7f01006f;

  public static final int xm_sdk_slide_in_from_top = 0x7f010070;

  public static final int xm_sdk_slide_out_to_bottom = 0x7f010071;

  /**
   * 0x7f010072 is the highest value in the class, so an id above it has no matching name here.
   */
  public static final int xm_sdk_slide_out_to_top = 0x7f010072;
}
