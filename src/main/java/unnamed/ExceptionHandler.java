package unnamed;

import android.app.Activity;

/**
 * Handles an exception that a loader or another outside signal caught for a page.
 */
public interface ExceptionHandler {

    void handle(Activity activity, Exception exception);
}
