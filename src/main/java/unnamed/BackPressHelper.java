package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Passes a back press on to the child pages of a fragment.
 */
public final class BackPressHelper {

    private BackPressHelper() {
    }

    /**
     * Offers the back press to the visible child fragments of {@code fragment} that implement
     * {@link BackPressHandler}, newest first.
     *
     * @return true when one of them consumed it
     */
    public static boolean dispatchBackPress(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return false;
        }
        FragmentManager fm = fragment.getChildFragmentManager();
        List<Fragment> children = fm.getFragments();
        for (int i = children.size() - 1; i >= 0; i--) {
            Fragment child = children.get(i);
            if (child instanceof BackPressHandler && child.isAdded() && child.isVisible()
                    && child.getUserVisibleHint()
                    && ((BackPressHandler) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
