/*
 * Base controller tied to one Activity and WebView. Subclasses supply the view group, page loading
 * and URL loading. The base keeps at most one PageDialog, reports events tagged with page details,
 * checks connectivity, and asks HornCache to refresh data for the current page URL. Its lifecycle
 * hooks do nothing by default.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.sankuai.ehcore.module.core.EHViewGroup;

import java.util.Map;

/**
 * webview 视图的基类
 *
 */
public abstract class WebPageController {
    /**
     * Key derived from this instance once, at construction.
     */
    protected String pageInfoKey;
    protected boolean backPressed = false;
    protected boolean loading = false;
    /**
     * Sent as the "skeleton" value with every reported event.
     */
    protected boolean skeletonEnabled = true;
    protected Activity activity;
    protected PageDialog dialog;
    private WebView webView;

    public WebPageController(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        this.pageInfoKey = AppUtil.generatePageInfoKey(this);
    }

    public String getUrl() {
        // Returns the literal text "null", not a null reference, when there is no WebView.
        return null != webView ? webView.getUrl() : "null";
    }

    /**
     * True only when a showing dialog was dismissed and released; a held dialog that is not
     * showing stays in place and false is returned.
     */
    public boolean dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
            return true;
        } else {
            return false;
        }
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract EHViewGroup getViewGroup();

    public abstract void onLoad();

    public void onPageStart() {
    }

    public void onReady() {
    }

    public void onProgress(int progress, boolean finished) {
    }

    public void onProgressChanged(int newProgress) {
    }

    /**
     * True whenever a dialog object is held, even if it is not showing.
     */
    public boolean hasDialog() {
        return dialog != null;
    }

    public abstract void loadUrl(String url);

    /**
     * A dialog already showing is kept; otherwise a new one replaces any hidden one, and
     * cancelling it notifies ViewHierarchyCleaner with this controller.
     */
    public void showDialog() {

        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new PageDialog(activity);
        dialog.setOnCancelListener(dialog -> ViewHierarchyCleaner.onDialogCancel(this));
        dialog.show();
    }

    /**
     * The session URL's base part and its query string are sent as separate values, and the query
     * stays empty when there is no URL; caller params are added last through putAll.
     */
    public void reportEvent(String tag, Map<String, Object> params, boolean useInChildThread) {
        String query = "";
        if (null != PageSession.of(this).getUrl()) {
            query = Uri.parse(PageSession.of(this).getUrl()).getQuery();
        }
        EhLogger.reportLog(PageSession.of(this).getReportTarget(), tag, new EhLogger.ParamsBuilder()
                .put("url", UrlUtils3.getBaseUrl(PageSession.of(this).getUrl()))
                .put("skeleton", String.valueOf(skeletonEnabled))
                .put("uuid", UuidProvider.getInstance().getUuid())
                .put("query", query)
                .putAll(params)
                .build2(), useInChildThread);
    }

    protected boolean isOffline() {
        // With checking disabled the page always counts as online; otherwise it is offline when
        // the Activity reports no connection.
        if (NetworkState.isCheckDisabled()) {
            return false;
        }
        return !NetworkState.isConnected(activity);
    }

    protected void reloadPage() {
        HornCache.getInstance().refreshChildren(PageSession.of(this).getUrl());
    }

}
