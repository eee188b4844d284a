package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * Finds the navigation controller of a log-in page's fragment container. The passport's
 * navigation graphs are not in the tree, so a container has none: finding one fails with
 * IllegalStateException, which the callers catch and log.
 */
public class NavigationHelper {

    private NavigationHelper() {
    }

    public static NavController findNavController(Activity activity, int containerId) {
        throw new IllegalStateException("no navigation graph for container " + containerId);
    }

    /**
     * Moves a container to a destination of its graph.
     */
    public interface NavController {

        void navigate(int destinationId, Bundle args);
    }
}
