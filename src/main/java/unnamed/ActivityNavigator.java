package unnamed;

import android.app.Activity;

/**
 * Ends pages on behalf of their fragments.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Finishes the activity with RESULT_OK, so the page that opened it learns that a choice was made.
     */
    public static void finishWithResult(Activity activity) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
