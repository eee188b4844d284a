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
     * Removes the home fragment from the host and forgets it and the identity.
     */
    public void reset(BaseView hostView) {
        if (homeFragment != null && homeFragment.isAdded()) {
            hostView.getHostFragmentManager().beginTransaction().remove(homeFragment).commitNowAllowingStateLoss();
        }
        homeFragment = null;
        lastPoi = null;
    }
}
