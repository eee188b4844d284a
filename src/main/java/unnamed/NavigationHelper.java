package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds the navigation controller of a log-in page's fragment container. The passport's
 * navigation graphs are not in the tree, so a container has none: finding one fails with
 * IllegalStateException, which the callers catch and log.
 */
public class NavigationHelper {

    /** One controller per fragment container, kept while the container view lives. */
    private static final Map<View, NavigationController> CONTROLLERS = new WeakHashMap<>();

    private NavigationHelper() {
    }

    /**
     * The navigation controller of the fragment container, made on first use. The container must
     * have an id and sit in a FragmentActivity.
     */
    public static NavigationController of(@NonNull View container) {
        synchronized (CONTROLLERS) {
            NavigationController controller = CONTROLLERS.get(container);
            if (controller == null) {
                controller = new NavigationController(findActivity(container.getContext()), container.getId());
                CONTROLLERS.put(container, controller);
            }
            return controller;
        }
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("fragment container is not in a FragmentActivity");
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
