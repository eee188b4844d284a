/*
 * Holds int identifiers under layout-style names. The last two are blank finals assigned in the
 * static initializer, so they are not constant expressions, and other classes read them at run
 * time instead of inlining them.
 */
package unnamed;

public final class ResourceIds14 {
    public static final int notification_action = 2131493885;
    public static final int notification_action_tombstone = 2131493886;
    public static final int notification_template_custom_big = 2131493893;
    public static final int notification_template_icon_group = 2131493894;
    public static final int notification_template_part_chronometer = 2131493898;
    public static final int notification_template_part_time = 2131493899;
    public static final int snackbar_design_layout_include_mt;
    public static final int snackbar_design_layout_mt;

    static {
        snackbar_design_layout_include_mt = 2131494003;
        snackbar_design_layout_mt = 2131494004;
    }
}
