/*
 * Creates a c.b for a ViewGroup, and calls h() on a c only when that c is non-null.
 */
package unnamed;

import android.view.ViewGroup;

import com.sankuai.ehcore.skeleton.view.c;

/**
 * 骨架图
 */
public final class SkeletonViewHelper {

    public static c.b createBuilder(ViewGroup viewGroup) {
        return new c.b(viewGroup);
    }

    public static void release(c skeletonView) {
        if (null != skeletonView) {
            skeletonView.h();
        }
    }

}
