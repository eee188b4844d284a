package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * A link of the passport log-in error chain. Each link is bound to the page (an activity or a
 * fragment) whose errors it handles and to the page's {@link ApiErrorHandler2}; subclasses map
 * or handle the error and tell the user about it on that page. The page is held weakly, so a
 * pending request does not keep it alive.
 */
public abstract class Task4 extends ChainNode2<Task4> {

    private WeakReference<FragmentActivity> activityRef;

    private WeakReference<Fragment> fragmentRef;

    private final ApiErrorHandler2 errorHandler;

    public Task4(FragmentActivity activity, ApiErrorHandler2 errorHandler) {
        this.activityRef = new WeakReference<>(activity);
        this.errorHandler = errorHandler;
    }

    public Task4(Fragment fragment, ApiErrorHandler2 errorHandler) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.errorHandler = errorHandler;
    }

    /**
     * Turns the error into the one this link handles; the error itself by default.
     */
    protected Throwable mapError(Throwable throwable) {
        return throwable;
    }

    /**
     * Handles the error; returns null once it is consumed, else the error for the next link. By
     * default nothing is consumed.
     */
    protected Throwable handleError(Throwable throwable) {
        return throwable;
    }

    /**
     * The page's activity: the bound activity, or the bound fragment's activity while the
     * fragment is added; null once the page is finishing or gone.
     */
    protected FragmentActivity getActivity() {
        FragmentActivity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        } else if (fragmentRef != null) {
            Fragment fragment = fragmentRef.get();
            if (fragment != null && fragment.isAdded()) {
                activity = fragment.getActivity();
            }
        }
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }

    /**
     * The page's own handler, which may take an error over before the user is told.
     */
    protected ApiErrorHandler2 getErrorHandler() {
        return errorHandler;
    }

    /**
     * Logs the error under the handling class's name.
     */
    protected void logError(Class<?> handlerClass, Throwable throwable) {
        Log.e(handlerClass.getSimpleName(), String.valueOf(throwable), throwable);
    }

    /**
     * Tells the user the tip on the page; nothing when the page is gone or the tip is empty.
     */
    protected void showTips(String message) {
        Activity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells the user the server's error message, as a tip.
     */
    protected void showErrorMessage(String message) {
        showTips(message);
    }
}
