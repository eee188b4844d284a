package unnamed;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

/**
 * View Group related utilities.
 */
public final class ViewGroupUtils {

    /**
     * @param viewGroup the target view group
     * @return true if the view group is a transition group.
     */
    public static boolean isTransitionGroup(@NonNull ViewGroup viewGroup) {
        // Returns the view group's own answer unchanged.
        return viewGroup.isTransitionGroup();
    }

    /**
     * @param viewGroup the target view group
     * @return the layout mode of the view group
     */
    public static int getLayoutMode(@NonNull ViewGroup viewGroup) {
        // The result is one of the ViewGroup layout mode constants.
        return viewGroup.getLayoutMode();
    }
}
