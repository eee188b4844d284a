/*
 * Wraps a FragmentManager and one container view id. replaceFragment and addFragment put a
 * fragment into that container and push a back-stack entry named after the fragment's class simple
 * name. popBack and popToTag walk that stack back but stop at its last entry, and findFragment
 * looks a fragment up by its tag.
 */
package unnamed;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

public class FragmentNavigator {

    private FragmentManager fragmentManager;
    private int containerId;

    public FragmentNavigator(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * A null or empty tag returns null without asking the manager.
     */
    public Fragment findFragment(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    /**
     * Keeps at least one entry. A count of 1 returns false, while a count of 3 queues a pop and
     * returns true. popBackStack runs later, not before this returns.
     */
    public boolean popBack() {
        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() <= 1) {
                return false;
            }
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Only a count of exactly 1 blocks the pop. Flags 0 pops the entries above the named one and
     * keeps it. Names match the back-stack entry names, which the add methods set to class simple
     * names, not to the tags.
     */
    public boolean popToTag(String tag) {
        if (fragmentManager != null) {
            if (fragmentManager.getBackStackEntryCount() == 1) {
                return false;
            }
            return popBackStackTo(tag, 0);
        }
        return false;
    }

    public void replaceFragment(Fragment fragment, String tag) {
        if (fragmentManager != null) {
            // From Android 10 (API 29) on, no custom animations are set. Below that, four
            // animation resources are passed in the order enter, exit, pop enter, pop exit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                fragmentManager.beginTransaction()
                        .replace(containerId, fragment, tag)
                        .addToBackStack(fragment.getClass().getSimpleName())
                        .commit();
            } else {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(AnimRes3.fragment_right_enter_anim, AnimRes3.fragment_left_exit_anim,
                                AnimRes3.fragment_left_enter_anim, AnimRes3.fragment_right_exit_anim)
                        .replace(containerId, fragment, tag)
                        .addToBackStack(fragment.getClass().getSimpleName())
                        .commit();
            }
        }
    }

    /**
     * Uses replace and a back-stack entry like replaceFragment, but never sets animations on any
     * SDK level. commit queues the transaction rather than running it at once.
     */
    public void addFragment(Fragment fragment, String tag) {
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .replace(containerId, fragment, tag)
                    .addToBackStack(fragment.getClass().getSimpleName())
                    .commit();
        }
    }

    public boolean popBackStackTo(String tag, int flags) {
        // Runs the pop synchronously. It returns whether anything was popped and does not
        // null-check fragmentManager.
        return fragmentManager.popBackStackImmediate(tag, flags);
    }
}
