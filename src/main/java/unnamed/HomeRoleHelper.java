package unnamed;

import android.support.v4.app.Fragment;

import com.sankuai.ngboss.baselibrary.runtime.RuntimeEnv;

/**
 * Tracks the native home tab fragment and the account identity (POI or not) it was shown for.
 */
public final class HomeRoleHelper {

    private HomeFragment homeFragment;

    /** The V3 home last seen on screen (the headquarters' layout), or null. */
    private HomeFragmentV3 homeFragmentV3;

    /** Identity seen last: null before the first check. */
    private Boolean lastPoi;

    /**
     * Returns the home fragment last seen on screen, or null.
     */
    public HomeFragment getHomeFragment() {
        return homeFragment;
    }

    /**
     * Whether the fragment is the native home fragment; it is remembered when it is, as is a V3 home.
     */
    public boolean isCurrent(Fragment fragment) {
        if (fragment instanceof HomeFragmentV3) {
            homeFragmentV3 = (HomeFragmentV3) fragment;
        }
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
     * Forgets the identity, so the next check starts afresh. The home fragment stays in the host:
     * the tab host keeps it in its own cache and shows it again only when another fragment is on
     * screen, so removing it here left the home tab empty. It is told to reload its layout when it
     * next resumes, as the role flag goes to whichever home page resumes first (the V3 home, when
     * the role changes away from the headquarters' layout). The V3 home, kept in the same cache,
     * is told the same (the native home takes the flag when the role changes back to it).
     */
    public void reset(BaseView hostView) {
        if (homeFragment != null) {
            homeFragment.setNeedRefresh(true);
        }
        if (homeFragmentV3 != null) {
            homeFragmentV3.setNeedRoleReload(true);
        }
        lastPoi = null;
    }
}
