package unnamed;

import com.sankuai.ngboss.R;

/**
 * Anim resource ids by name. A number is the id that the other id tables give the name (the
 * resources pin it); the others are the app's R ids of the same name.
 */
public final class AnimResIds {
    public static final int anim_rotate_mtra = R.anim.anim_rotate_mtra;
    public static final int passport_translate_checkbox_shake = 0x7f010052;
}
