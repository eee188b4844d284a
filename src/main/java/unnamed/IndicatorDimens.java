/*
 * Holds int constants for indicator and item-touch-helper dimensions; the values run consecutively
 * in declaration order.
 */
package unnamed;

public final class IndicatorDimens {

public static final int indicator_corner_radius = 2131167095;

public static final int indicator_internal_padding = 2131167096;

public static final int indicator_right_padding = 2131167097;

public static final int item_touch_helper_max_drag_scroll_per_frame = 2131167098;

public static final int item_touch_helper_swipe_escape_max_velocity = 2131167099;

public static final int item_touch_helper_swipe_escape_velocity = 2131167100;
}
