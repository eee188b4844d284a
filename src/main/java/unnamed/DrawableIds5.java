package unnamed;

import com.sankuai.ngboss.R;

/**
 * Drawable resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class DrawableIds5 {
    public static final int ng_boss_logo = R.drawable.ng_boss_logo;
}
