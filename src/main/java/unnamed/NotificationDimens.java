/*
 * Holds int constants named after compat button, control corner and notification dimensions. These
 * are plain values with no logic. Each name maps to one fixed number, and default_gap is the only
 * one assigned in the static block rather than at its declaration.
 */
package unnamed;

public final class NotificationDimens {
    public static final int compat_button_inset_horizontal_material = 2131165497;
    public static final int compat_button_inset_vertical_material = 2131165498;
    public static final int compat_button_padding_horizontal_material = 2131165499;
    public static final int compat_button_padding_vertical_material = 2131165500;
    public static final int compat_control_corner_material = 2131165501;
    public static final int compat_notification_large_icon_max_height = 2131165502;
    public static final int compat_notification_large_icon_max_width = 2131165503;
    /**
     * Without an initializer at the declaration, this field is not a compile-time constant. Other
     * classes therefore read it at run time instead of inlining its value.
     */
    public static final int default_gap;
    public static final int notification_action_icon_size = 2131169736;
    public static final int notification_action_text_size = 2131169737;
    public static final int notification_big_circle_margin = 2131169738;
    public static final int notification_content_margin_start = 2131169739;
    public static final int notification_large_icon_height = 2131169740;
    public static final int notification_large_icon_width = 2131169741;
    public static final int notification_main_column_padding_top = 2131169742;
    public static final int notification_media_narrow_margin = 2131169743;
    public static final int notification_right_icon_size = 2131169744;
    public static final int notification_right_side_padding_top = 2131169745;
    public static final int notification_small_icon_background_padding = 2131169746;
    public static final int notification_small_icon_size_as_large = 2131169747;
    public static final int notification_subtext_size = 2131169748;
    public static final int notification_top_pad = 2131169749;
    public static final int notification_top_pad_large_text = 2131169750;

    static {
        // This runs once, when the class is initialised, before any read of default_gap can
        // complete.
        default_gap = 2131165507;
    }
}
