package unnamed;

import android.app.Activity;
import android.view.Window;

/**
 * Window style of the pages that links from outside open.
 */
public final class ActivityWindowUtil {

    private ActivityWindowUtil() {
    }

    /** The page's window opens and closes without window animations, as its transition does. */
    public static void applyWindowStyle(Activity activity) {
        Window window = activity == null ? null : activity.getWindow();
        if (window != null) {
            window.setWindowAnimations(0);
        }
    }
}
