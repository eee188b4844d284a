/*
 * Holds integer resource ids as constants. Every field except react_native_dev_server_port is a
 * compile-time constant, which other classes inline; that one is set in the static block, so it is
 * read at run time and cannot be used as a switch case label.
 */
package unnamed;

public final class IntegerResources {
  public static final int abc_config_activityDefaultDur = 2131361792;

  public static final int abc_config_activityShortDur = 2131361793;

  public static final int app_bar_elevation_anim_duration = 2131361795;

  public static final int bottom_sheet_slide_duration = 2131361796;

  public static final int cancel_button_image_alpha = 2131361797;

  public static final int config_tooltipAnimTime = 2131361800;

  public static final int design_snackbar_text_max_lines = 2131361808;

  public static final int hide_password_duration = 2131361811;

  public static final int react_native_dev_server_port;

  public static final int react_native_inspector_proxy_port = 2131361818;

  public static final int show_password_duration = 2131361819;

  public static final int status_bar_notification_info_maxnum = 2131361820;

  static {
    react_native_dev_server_port = 2131361817;
  }
}
