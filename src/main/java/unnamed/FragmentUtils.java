package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * Checks whether a fragment can still show something: it is attached to an Activity that is not
 * finishing.
 */
public class FragmentUtils {

    /**
     * Returns whether the fragment is added and its Activity is neither finishing nor destroyed.
     */
    public static boolean isAlive(Fragment fragment) {
        if (fragment == null || !fragment.isAdded() || fragment.isDetached()) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Returns whether the fragment is alive (see isAlive) and its view has not been removed.
     */
    public static boolean isActive(Fragment fragment) {
        return isAlive(fragment) && !fragment.isRemoving();
    }
}
