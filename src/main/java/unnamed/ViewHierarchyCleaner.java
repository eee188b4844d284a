package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.sankuai.ehcore.module.core.EHViewGroup;

import com.sankuai.meituan.android.knb.KNBWebCompat;

/**
 * Web page view helper of the enhance (skeleton and transition) layer: it builds a web page's
 * content view and follows its load. A page that the enhance configuration does not downgrade
 * (HornCache) gets the layer: its view is held in an EHViewGroup and its controller is registered
 * for the activity, where the eh.* bridge handlers find it.
 */
public final class ViewHierarchyCleaner {

    private ViewHierarchyCleaner() {
    }

    /**
     * Returns the content view of the page that loads url: the container's view, held in an
     * EHViewGroup whose controller is registered for the activity, or the container's view alone
     * when the configuration downgrades the page (or there is no view or activity).
     */
    public static View createContentView(Activity activity, View containerView, KNBWebCompat compat, String url) {
        if (activity == null || containerView == null || HornCache.getInstance().shouldDowngrade(url)) {
            return containerView;
        }
        EHViewGroup group = new EHViewGroup(activity, containerView);
        PageControllerRegistry.register(activity, new EhPageController(activity, findWebView(containerView), group));
        return group;
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Called when the page starts loading; no enhance layer waits for it.
     */
    public static void handlePageStarted(Activity activity, KNBWebCompat compat) {
    }

    /**
     * Called when the page has loaded; no enhance layer waits for it.
     */
    public static void handlePageFinished(Activity activity) {
    }

    /**
     * Frees the drawing caches held in a window's view hierarchy, which the enhance layer's
     * snapshots fill (EHViewGroup captures its content through the drawing cache). A null root
     * does nothing. This build's choice; the tree states no more.
     */
    public static void clean(View root) {
        if (root == null) {
            return;
        }
        root.destroyDrawingCache();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                clean(group.getChildAt(i));
            }
        }
    }

    /**
     * The page's loading dialog was cancelled (back key): the page is closed. This build's choice;
     * the tree states no more.
     */
    public static void onDialogCancel(WebPageController controller) {
        Activity activity = controller == null ? null : controller.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
