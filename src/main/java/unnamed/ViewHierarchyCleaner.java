package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.android.knb.KNBWebCompat;

/**
 * Web page view helper of the enhance (skeleton and transition) layer: it builds a web page's
 * content view and follows its load. No enhance configuration is held in this app, so a page keeps
 * the container's own view and nothing is laid over it.
 */
public final class ViewHierarchyCleaner {

    private ViewHierarchyCleaner() {
    }

    /**
     * Returns the content view of the page that loads url: the container's view, as no enhance
     * layer applies to it.
     */
    public static View createContentView(Activity activity, View containerView, KNBWebCompat compat, String url) {
        return containerView;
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
