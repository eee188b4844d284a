/*
 * Holds int constants for dimension resource ids, grouped by name prefix: fast scroll, item touch
 * helper, compat button and notification sizes, paddings and margins. Nothing in the class
 * computes anything; each value is a fixed literal. Declaration order does not follow value order:
 * the compat group, declared third, has the lowest values.
 */
package unnamed;

public final class DimenIds3 {
  /**
   * The three fastscroll ids are consecutive values.
   */
  public static final int fastscroll_default_thickness = 0x7f070762;

  public static final int fastscroll_margin = 0x7f070763;

  public static final int fastscroll_minimum_range = 0x7f070764;

  /**
   * The three item_touch_helper ids are consecutive values.
   */
  public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f07077a;

  public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07077b;

  public static final int item_touch_helper_swipe_escape_velocity = 0x7f07077c;

  /**
   * The seven compat ids are consecutive values and lie below every other group.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f070139;

  public static final int compat_button_inset_vertical_material = 0x7f07013a;

  public static final int compat_button_padding_horizontal_material = 0x7f07013b;

  public static final int compat_button_padding_vertical_material = 0x7f07013c;

  public static final int compat_control_corner_material = 0x7f07013d;

  public static final int compat_notification_large_icon_max_height = 0x7f07013e;

  public static final int compat_notification_large_icon_max_width = 0x7f07013f;

  /**
   * The fifteen notification ids run consecutively from action_icon_size to top_pad_large_text.
   */
  public static final int notification_action_icon_size = 0x7f0711c8;

  public static final int notification_action_text_size = 0x7f0711c9;

  public static final int notification_big_circle_margin = 0x7f0711ca;

  public static final int notification_content_margin_start = 0x7f0711cb;

  public static final int notification_large_icon_height = 0x7f0711cc;

  public static final int notification_large_icon_width = 0x7f0711cd;

  public static final int notification_main_column_padding_top = 0x7f0711ce;

  public static final int notification_media_narrow_margin = 0x7f0711cf;

  public static final int notification_right_icon_size = 0x7f0711d0;

  public static final int notification_right_side_padding_top = 0x7f0711d1;

  public static final int notification_small_icon_background_padding = 0x7f0711d2;

  public static final int notification_small_icon_size_as_large = 0x7f0711d3;

  public static final int notification_subtext_size = 0x7f0711d4;

  public static final int notification_top_pad = 0x7f0711d5;

  public static final int notification_top_pad_large_text = 0x7f0711d6;
}
