package unnamed;

import com.sankuai.ngboss.R;

/**
 * Style resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class StyleRes {
    public static final int NgBoss_Transparent_SlideModal = R.style.NgBoss_Transparent_SlideModal;
}
