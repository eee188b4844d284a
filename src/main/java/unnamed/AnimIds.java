package unnamed;

import com.sankuai.ngboss.R;

/**
 * Anim resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class AnimIds {
    public static final int anim_rotate_mtra = R.anim.anim_rotate_mtra;
    public static final int permission_activity_bg_hide = 0x7f010054;
    public static final int permission_activity_bg_show = 0x7f010055;
    public static final int permission_dialog_hide = 0x7f010056;
    public static final int permission_dialog_show = 0x7f010057;
}
