package unnamed;

import com.sankuai.ngboss.R;

/**
 * Id resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class ViewIds4 {
    public static final int message_dialog_bottom_container = 2131297464;
    public static final int message_dialog_left_view = 2131297465;
    public static final int message_dialog_message = 2131297466;
    public static final int message_dialog_right_view = 2131297467;
    public static final int message_dialog_title = 2131297468;
}
