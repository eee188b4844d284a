package unnamed;

import com.sankuai.ngboss.R;

/**
 * Anim resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class AnimRes {
    public static final int epassport_in_from_right = 0x7f010022;
    public static final int epassport_out_to_left = 0x7f010023;
}
