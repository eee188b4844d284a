/*
 * Holds integer resource IDs as compile-time constants, so code can refer to each resource by
 * name. The thirty values are consecutive integers one apart, assigned in alphabetical order of
 * the constant names. Because they are static final ints, callers compile the values into their
 * own code, so changing a value here only takes effect after those callers are recompiled.
 */
package unnamed;

/**
 * Contains predefined IDs for various integer resources.
 *
 */
public final class ResourceIntegers
{
  /**
   * This is the lowest ID in the block. Every later constant equals this value plus its position
   * in the list, so the next one is 2131361793.
   */
  public static final int abc_config_activityDefaultDur = 2131361792;
  public static final int abc_config_activityShortDur = 2131361793;
  public static final int action_sheet_item_text_sp = 2131361794;
  public static final int app_bar_elevation_anim_duration = 2131361795;
  public static final int bottom_sheet_slide_duration = 2131361796;
  public static final int cancel_button_image_alpha = 2131361797;
  public static final int commonui_user_growth_view_indicator_count = 2131361798;
  public static final int config_activityDefaultDur = 2131361799;
  public static final int config_tooltipAnimTime = 2131361800;
  public static final int default_aspect_ratio_height = 2131361801;
  public static final int default_aspect_ratio_width = 2131361802;
  public static final int default_circle_indicator_orientation = 2131361803;
  public static final int default_title_indicator_footer_indicator_style = 2131361804;
  public static final int default_title_indicator_line_position = 2131361805;
  /**
   * The two fade entries are adjacent, 2131361806 and 2131361807, because "delay" sorts before
   * "length".
   */
  public static final int default_underline_indicator_fade_delay = 2131361806;
  public static final int default_underline_indicator_fade_length = 2131361807;
  public static final int design_snackbar_text_max_lines = 2131361808;
  public static final int design_tab_indicator_anim_duration_ms = 2131361809;
  public static final int fragment_transaction_animation_duration = 2131361810;
  public static final int hide_password_duration = 2131361811;
  public static final int modal_item_text_sp = 2131361812;
  public static final int mtrl_btn_anim_delay_ms = 2131361813;
  public static final int mtrl_btn_anim_duration_ms = 2131361814;
  public static final int mtrl_chip_anim_duration = 2131361815;
  public static final int mtrl_tab_indicator_anim_duration_ms = 2131361816;
  public static final int react_native_dev_server_port = 2131361817;
  public static final int react_native_inspector_proxy_port = 2131361818;
  public static final int show_password_duration = 2131361819;
  public static final int status_bar_notification_info_maxnum = 2131361820;
  /**
   * This is the last and highest ID, 2131361821, which is the first value plus 29.
   */
  public static final int xm_sdk_input_max_lines = 2131361821;
}
