package unnamed;

import android.app.Activity;
import android.view.View;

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
}
