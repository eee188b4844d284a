/*
 * Each call creates a new GuideBuilder bound to the given support Fragment.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.sankuai.ngboss.ui.guide.core.GuideBuilder;

public class GuideFactory {
    public static GuideBuilder create(Fragment fragment) {
        return new GuideBuilder(fragment);
    }
}
