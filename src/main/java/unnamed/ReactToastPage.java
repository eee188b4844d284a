/*
 * Shows and hides a toast view for an MRN page on behalf of the msi page interface, with g and a
 * posting showInternal and hideInternal to the UI thread. When the React view tag resolves to a
 * ViewGroup, the toast is cached in toastStore under that tag and added to that view's parent.
 * Otherwise it is passed to the current MRNBaseActivity's Z4, looked up through its L4, and added
 * to J4's container. i checks the same two places to return the current toast, and b exposes a
 * bridge that resolves views by React tag.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.facebook.react.MRNRootView;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.google.gson.JsonObject;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.msi.page.IPage;
import com.meituan.msi.view.ToastView;

public class ReactToastPage implements IPage {

    private ReactApplicationContext reactContext;

    /**
     * -1 means no React view; the two-argument constructor keeps it, which makes resolveRootView
     * return null and sends show and hide down the activity path.
     */
    private int viewTag = -1;

    private NativeViewBridge viewBridge;

    @NonNull
    private ToastViewCache toastStore;

    public ReactToastPage(ReactApplicationContext reactContext, int viewTag, @NonNull ToastViewCache toastStore) {
        this.reactContext = reactContext;
        this.viewTag = viewTag;
        this.toastStore = toastStore;
        viewBridge = new NativeViewBridge();
    }

    public ReactToastPage(ReactApplicationContext reactContext, @NonNull ToastViewCache toastStore) {
        this.reactContext = reactContext;
        this.toastStore = toastStore;
        viewBridge = new NativeViewBridge();
    }

    /**
     * Returns the React view for viewTag only when it is a ViewGroup; a missing context, a tag of
     * -1, no UIManagerModule or a non-group view all give null.
     */
    private ViewGroup resolveRootView() {
        if (reactContext == null || viewTag == -1) {
            return null;
        }
        UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
        if (uiManagerModule == null) {
            return null;
        }
        View rootViewView = uiManagerModule.resolveView(viewTag);

        if (rootViewView instanceof ViewGroup) {
            return (ViewGroup) rootViewView;
        }

        return null;
    }

    @Override
    public void g(int position, View view, IPage.a pageState) {
        // View changes must happen on the main thread, so the work is posted rather than run on
        // the caller's thread.
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInternal(position, view, pageState);
            }
        });
    }


    public void showInternal(int position, View view, IPage.a pageState) {
        ViewGroup rootView = resolveRootView();
        if (rootView != null) {
            ToastView toastView = toastStore.getToastView(viewTag);
            // The first call for a tag adopts the passed view as the cached toast, starting
            // hidden; later calls reuse the cached one and ignore the passed view.
            if (toastView == null) {
                toastView = (ToastView) view;
                toastStore.putToastView(viewTag, toastView);
                toastView.setVisibility(View.GONE);
            }

            // Attaches only when the toast is detached, so repeated shows don't add it twice; if
            // the root isn't an MRNRootView with a ViewGroup parent, the toast stays detached but
            // is still made visible.
            if (toastView.getParent() == null) {
                if (rootView instanceof MRNRootView && rootView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) rootView.getParent()).addView(toastView);
                }
            }

            toastView.setVisibility(View.VISIBLE);
        } else {
            //no rootView, top view
            Activity activity = getCurrentActivity();
            if (activity == null) {
                return;
            }
            // Without an MRNBaseActivity there is no container to host the toast, so nothing is
            // shown.
            if (!(activity instanceof MRNBaseActivity)) {
                return;
            }
            MRNBaseActivity mrnBaseActivity = (MRNBaseActivity) activity;
            ToastView activityToastView = mrnBaseActivity.L4();
            if (activityToastView == null) {
                activityToastView = (ToastView) view;
                mrnBaseActivity.Z4(activityToastView);
                activityToastView.setVisibility(View.GONE);
            }

            if (activityToastView.getParent() == null) {
                mrnBaseActivity.J4().addView(activityToastView);
            }
            activityToastView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(int position, View view, IPage.a pageState) {
        ThreadUtils2.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideInternal(position, view, pageState);
            }
        });
    }

    public void hideInternal(int position, View view, IPage.a pageState) {
        if (!(view instanceof ToastView)) {
            return;
        }

        ToastView toastView = (ToastView) view;
        toastView.setVisibility(View.GONE);

        // Detaching after hiding lets a later show re-add the toast, since showInternal only adds
        // views that have no parent.
        ViewParent parent = toastView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(toastView);
        }

        // Clears the cache entry only when it holds this exact toast; the activity slot is checked
        // only when the tag cache is empty, and cleared only if it holds the same view.
        ToastView cachedToast = toastStore.getToastView(viewTag);
        if (cachedToast != null && cachedToast == toastView) {
            toastStore.removeToastView(viewTag);
        } else if (cachedToast == null) {
            //no rootview, top view
            Activity curActivity = getCurrentActivity();
            if (curActivity instanceof MRNBaseActivity) {
                MRNBaseActivity mrnBaseActivity = (MRNBaseActivity) curActivity;
                ToastView cachedToastView = mrnBaseActivity.L4();
                if (cachedToastView != null && cachedToastView == toastView) {
                    mrnBaseActivity.Z4(null);
                }
            }
        }
    }

    @Override
    public View i(int position, IPage.a pageState) {
        ToastView cachedToast = null;
        // Skips the tag cache when there is no tag, then falls back to the activity's toast, which
        // may be null.
        if (viewTag != -1) {
            cachedToast = toastStore.getToastView(viewTag);
        }

        if (cachedToast != null) {
            return cachedToast;
        }
        //no rootView, top view
        Activity activity = getCurrentActivity();
        if (activity == null) {
            return null;
        }
        if (!(activity instanceof MRNBaseActivity)) {
            return null;
        }
        MRNBaseActivity mrnBaseActivity = (MRNBaseActivity) activity;
        return mrnBaseActivity.L4();
    }

    @Override
    public String j() {
        return null;
    }

    @Override
    public JsonViewContainer b() {
        return viewBridge;
    }

    @Override
    public PageLoader e() {
        return null;
    }

    protected Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    /**
     * Resolves views by React tag through UIManagerModule and ignores containerId; the add, remove
     * and bind operations do nothing.
     */
    private class NativeViewBridge implements JsonViewContainer {

        @Override
        public View findView(int viewId, int containerId) {
            if (reactContext == null) {
                return null;
            }
            UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
            if (uiManagerModule != null) {
                return uiManagerModule.resolveView(viewId);
            }
            return null;
        }

        @Override
        public void addJsonView(int viewId, JsonObject json) {

        }

        @Override
        public void removeView(View view) {

        }

        @Override
        public void bindView(View view, JsonObject json) {

        }
    }
}
