/*
 * Holds int resource-id constants named after views and styles. All but two are compile-time
 * constants, so code that reads them has the number copied in when it is built. snackbar_action
 * and snackbar_text are blank finals assigned in the static initializer, so their values are read
 * from this class at run time and loading it runs that block.
 */
package unnamed;

public final class ViewIds13 {
    public static final int action_container = 2131296314;
    public static final int action_divider = 2131296316;
    public static final int action_image = 2131296317;
    public static final int action_text = 2131296323;
    public static final int actions = 2131296324;
    public static final int async = 2131296368;
    public static final int blocking = 2131296425;
    public static final int chronometer = 2131296622;
    public static final int forever = 2131296957;
    public static final int icon = 2131297038;
    public static final int icon_group = 2131297041;
    public static final int info = 2131297099;
    public static final int italic = 2131297125;
    public static final int line1 = 2131297261;
    public static final int line3 = 2131297262;
    public static final int normal = 2131299072;
    public static final int notification_background = 2131299075;
    public static final int notification_main_column = 2131299077;
    public static final int notification_main_column_container = 2131299078;
    public static final int right_icon = 2131299444;
    public static final int right_side = 2131299449;
    /**
     * Assigned below rather than here; along with snackbar_text it is the only field without an
     * initializer.
     */
    public static final int snackbar_action;
    public static final int snackbar_text;
    public static final int text = 2131299769;
    public static final int text2 = 2131299770;
    public static final int time = 2131299800;
    public static final int title = 2131299832;

    // Assigned at class initialization so these ids are not inlined as compile-time constants.
    static {
        snackbar_action = 2131299642;
        snackbar_text = 2131299643;
    }
}
