package unnamed;

import com.sankuai.ngboss.R;

/**
 * Color resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class ColorResourceIds {
    public static final int videolib_main_color = 2131100581;
    public static final int videolib_record_remind_cancel_bg = 2131100585;
}
