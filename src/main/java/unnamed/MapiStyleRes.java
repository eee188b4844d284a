package unnamed;

import com.sankuai.ngboss.R;

/**
 * Styles of the mapi pages by name: the app's R ids of the same name.
 */
public final class MapiStyleRes {
    public static final int BaseMapiYodaStyle = R.style.BaseMapiYodaStyle;

    private MapiStyleRes() {
    }
}
