package unnamed;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The enhance layer's page controllers by the activity that shows their page, which the eh.*
 * bridge handlers look up (JsActivityHelper). Entries go when their activity is collected.
 */
public final class PageControllerRegistry {

    private static final Map<Activity, WebPageController> CONTROLLERS = new WeakHashMap<>();

    private PageControllerRegistry() {
    }

    /**
     * Makes the controller that of the activity's page (replacing an earlier one).
     */
    public static synchronized void register(Activity activity, WebPageController controller) {
        CONTROLLERS.put(activity, controller);
    }

    /**
     * The controller of the activity's page, or null when the page has none.
     */
    public static synchronized WebPageController get(Activity activity) {
        return activity == null ? null : CONTROLLERS.get(activity);
    }
}
