/*
 * Searches a tree of cover views depth-first for the CoverViewWrapper with a given id, returning
 * the first match in child order or null. The walk descends through nested wrappers and, when a
 * wrapper holds a CoverScrollView, continues through that scroll view's root frame.
 * findInContainer starts from a container's direct wrapper children, while findInRootContainer
 * hands the lookup to the root container's own c method.
 */
package unnamed;

import android.view.View;

import com.meituan.mmp.lib.api.coverview.CoverScrollView;
import com.meituan.mmp.lib.page.coverview.CoverViewRootContainer;
import com.meituan.mmp.lib.page.coverview.ViewBaseContainer;
import com.meituan.mmp.lib.page.view.CoverViewWrapper;

public class CoverViewFinder {
    /**
     * Only wrapper children of the root frame are searched; any other view there is skipped.
     */
    private static CoverViewWrapper findInScrollView(CoverScrollView view, int id) {
        for (int i = 0; i < view.getRootFrame().getChildCount(); i++) {
            View v = view.getRootFrame().getChildAt(i);
            if (v instanceof CoverViewWrapper) {
                CoverViewWrapper ret = findInWrapper((CoverViewWrapper) v, id);
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    private static CoverViewWrapper findInWrapper(CoverViewWrapper wrapper, int id) {
        // The wrapper is tested before its children, so an outer match wins over a nested one with
        // the same id.
        if (wrapper != null && wrapper.getId() == id) {
            return wrapper;
        }

        for (int i = 0; i < wrapper.getChildCount(); i++) {
            View v = wrapper.getChildAt(i);
            CoverViewWrapper ret;
            if (v instanceof CoverViewWrapper) {
                ret = findInWrapper((CoverViewWrapper) v, id);
                if (ret != null) {
                    return ret;
                }
            } else if (v instanceof CoverScrollView) {
                // A scroll view is searched only when it sits inside a wrapper.
                ret = findInScrollView((CoverScrollView) v, id);
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    /**
     * Children that are not wrappers, scroll views included, are not searched at this level.
     */
    public static CoverViewWrapper findInContainer(ViewBaseContainer container, int id) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (v instanceof CoverViewWrapper) {
                CoverViewWrapper ret = findInWrapper((CoverViewWrapper) v, id);
                if (ret != null) {
                    return ret;
                }
            }
        }

        return null;
    }

    public static CoverViewWrapper findInRootContainer(CoverViewRootContainer rootContainer, int id) {
        return rootContainer.c(id);
    }
}
