package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meituan.passport.login.LoginNavigateType;
import com.sankuai.meituan.navigation.common.NavigationNode;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds the navigation controller of a log-in page's fragment container. The passport's
 * navigation graphs are not in the tree: a log-in container moves between the pages of
 * LoginNavigateType by their destination ids. A container that is not there, or a destination
 * without a page, fails with IllegalStateException, which the callers catch and log.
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

    /**
     * The controller that moves a log-in container to a log-in page by its destination id
     * (LoginNavigateType), with the arguments: the activity's fragment container that is, or
     * holds, the view of the given id (a page's own view finds the container the page is in).
     */
    public static NavController findNavController(Activity activity, int containerId) {
        View container = activity != null ? activity.findViewById(containerId) : null;
        while (container != null && container.getId() != ContainerIds.fragment_container) {
            container = container.getParent() instanceof View ? (View) container.getParent() : null;
        }
        if (container == null) {
            throw new IllegalStateException("no log-in fragment container for " + containerId);
        }
        final NavigationController controller = of(container);
        return (destinationId, args) -> {
            LoginNavigateType page = LoginNavigateType.fromNavigationId(destinationId);
            if (page == null || page.getFragmentClassName() == null) {
                throw new IllegalStateException("no log-in page for destination " + destinationId);
            }
            controller.navigate(new NavigationNode(page.name(), page.getFragmentClassName()), args);
        };
    }

    /**
     * Moves a container to a destination of its graph.
     */
    public interface NavController {

        void navigate(int destinationId, Bundle args);
    }
}
