package unnamed;

import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * Tracks the native home tab fragment and the account identity (POI or not) it was shown for.
 */
public final class HomeRoleHelper {

    private HomeFragment homeFragment;

    /** Identity seen last: null before the first check. */
    private Boolean lastPoi;

    /**
     * Returns the home fragment last seen on screen, or null.
     */
    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    /**
     * Whether the fragment is the native home fragment; it is remembered when it is.
     */
    public boolean isCurrent(Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            homeFragment = (HomeFragment) fragment;
            return true;
        }
        return false;
    }

    /**
     * Whether the account identity changed since the last check, so the current tab must be routed again.
     */
    public boolean needsReload(Fragment current) {
        isCurrent(current);
        boolean poi = RuntimeEnv.ins().isPoi();
        boolean changed = lastPoi != null && lastPoi != poi;
        lastPoi = poi;
        return changed;
    }

    /**
     * Forgets the home fragment and the identity, so the next check starts afresh. The fragment
     * stays in the host: the tab host keeps it in its own cache and shows it again only when
     * another fragment is on screen, so removing it here left the home tab empty; it reloads its
     * layout itself when it resumes after a role change.
     */
    public void reset(BaseView hostView) {
        homeFragment = null;
        lastPoi = null;
    }
}
