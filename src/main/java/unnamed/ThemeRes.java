package unnamed;

import com.sankuai.ngboss.R;

/**
 * Style resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class ThemeRes {
    public static final int NgAppTheme = R.style.NgAppTheme;
    public static final int NgDialogTheme_Transparent = R.style.NgDialogTheme_Transparent;
}
