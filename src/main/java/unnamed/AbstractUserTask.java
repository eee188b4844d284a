/*
 * Routes a successful result to either an activity hook or a fragment hook, and holds its host
 * only through a weak reference. Each constructor fills just one of the two references, so
 * onSuccess picks the hook by which constructor built the task. The show flags start true and are
 * only stored here for subclasses to read.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

public abstract class AbstractUserTask<T> implements Callback5<T> {

    protected boolean enabled = true;
    protected boolean showLoading = true;
    protected boolean showToast = true;
    protected boolean showError = true;
    protected boolean showEmpty = true;

    protected WeakReference<Fragment> fragmentRef;
    protected WeakReference<FragmentActivity> activityRef;

    public AbstractUserTask(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public AbstractUserTask(Fragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void onSuccess(T t) {
        // The activity reference is checked first. If the host has been collected, get() yields
        // null and the hook receives null.
        if(activityRef != null) {
            onActivitySuccess(t, activityRef.get());
        } else if(fragmentRef != null) {
            onFragmentSuccess(t, fragmentRef.get());
        }
    }

    protected abstract void onFragmentSuccess(T data, Fragment fragment);

    protected abstract void onActivitySuccess(T data, FragmentActivity activity);

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }
}
