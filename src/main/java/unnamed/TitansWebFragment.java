/*
 * Hosts a web page in a KNB web container. onCreate sets up the title bar, a user-agent appender
 * and blocks file-URL access, then reports a start event. Each page callback reports its own event
 * to WebMonitor.INSTANCE. onPageStarted records pageUrl and startTime, and the first later finish
 * or error uses and clears them through reportPageLoadTime.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;

import com.dianping.titans.ui.TitansUIManager;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction;
import com.sankuai.ngboss.knb.WebViewTitleBar;

import java.util.HashMap;
import java.util.Map;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class TitansWebFragment extends KnbWebPageFragment {
    /**
     * Set by onPageStarted and cleared by reportPageLoadTime; null means no load is being timed.
     */
    private String pageUrl;
    private long startTime;

    // Builds the load statistics for the current page and resets the tracking state
    private void reportPageLoadTime(boolean error, long time) {
        // Only the first finish or error after a start is handled. For example, if an error
        // follows a finish, pageUrl is already null and the call does nothing.
        if (pageUrl == null) {
            return;
        }
        Map<String, Object> stats = new HashMap<>();
        if (error) {
            stats.put("mobile.webview.error", 1);
        } else {
            //加载H5时长
            stats.put("mobile.webview.load", time);
        }
        Map<String, String> tags = new HashMap<>();
        Uri uri = Uri.parse(pageUrl);
        Log.i("TitansWebFragment", "postLoadingTime -> host : " + uri.getHost() + ", path : " + uri.getPath() + ", time : " + time);
        tags.put("host", uri.getHost());
        tags.put("path", uri.getPath());
        // Resetting here ends the current timing, so a stale startTime is never subtracted later.
        startTime = 0L;
        pageUrl = null;
    }

    private void configureTitleBar() {
        TitansUIManager uiManager = new TitansUIManager();
        uiManager.setBackIconId(R.drawable.ng_ic_back);
        uiManager.setCustomBackIconId(R.drawable.ng_ic_back);
        uiManager.setProgressDrawableResId(R.drawable.ng_boss_web_progress_bar);
        WebViewTitleBar defaultTitleBar = new WebViewTitleBar(getActivity());
        defaultTitleBar.setBackground(ResourceUtils.getDrawable(R.color.NGMainBackgroundColor));
        uiManager.setDefaultTitleBar(defaultTitleBar);
        // The title bar is hidden only when the arguments exist and "notitlebar" equals 1. Missing
        // arguments, a missing key (which defaults to 0) and any other value all leave it visible.
        if (getArguments() != null && getArguments().getInt("notitlebar", 0) == 1) {
            knbWebCompat.getWebSettings().invisibleTitleBar();
        } else {
            knbWebCompat.getWebSettings().visibleTitleBar();
        }
        knbWebCompat.getWebSettings().setUIManager(uiManager);
    }

    @Override
    protected KNBWebCompat createCompat() {
        // The argument 1 is passed through to the factory unchanged.
        return KNBWebCompactFactory.getKNBCompact(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureTitleBar();
        knbWebCompat.setOnAppendUAListener(new UserAgentAppender(getContext()));
        // File-URL pages are denied access to other origins and to other file URLs.
        knbWebCompat.setAllowUniversalAccessFromFileURLs(false);
        knbWebCompat.setAllowFileAccessFromFileURLs(false);

        //埋点
        WebMonitor tracker = WebMonitor.INSTANCE;
        String json = RmsMonitorWebBeanAction.WebContainerStartLoadAction.getActionName();
        // Reports with whatever pageUrl holds at this point, before onPageStarted has set it for
        // the coming load.
        tracker.report(json, 0, null, this.pageUrl);
    }


    @Override
    public KNBWebCompat.WebHandler getWebHandler() {
        return knbWebCompat.getWebHandler();
    }

    @Override
    public KNBWebCompat.WebSettings getWebSettings() {
        return knbWebCompat.getWebSettings();
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // The superclass result is ignored, and this method returns false for every URL.
        super.shouldOverrideUrlLoading(url);
        Log.d("TitansWebFragment", "shouldOverrideUrlLoading url : " + url);
        return false;
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        WebMonitor tracker = WebMonitor.INSTANCE;
        String json = RmsMonitorWebBeanAction.WebContainerDidFinishLoadAction.getActionName();
        tracker.report(json, 0, null, url);
        Log.d("TitansWebFragment", "onPageFinished url : " + url);
        // Elapsed time from the recorded start: for example, a start at 1000 ms and a finish at
        // 1750 ms gives 750.
        reportPageLoadTime(false, System.currentTimeMillis() - startTime);
        // Logs only whether a cookie exists for the URL, not its value.
        Log.d("TitansWebFragment", "onPageFinished cookie present : " + (CookieManager.getInstance().getCookie(url) != null));
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        super.onPageStarted(url, favicon);
        WebMonitor tracker = WebMonitor.INSTANCE;
        String json = RmsMonitorWebBeanAction.WebContainerDidStartLoadAction.getActionName();
        tracker.report(json, 0, null, url);
        Log.d("TitansWebFragment", "onPageStarted url : " + url);
        pageUrl = url;
        // Each new start overwrites the previous URL and time, so a load that was restarted is
        // timed from its latest start.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
        WebMonitor tracker = WebMonitor.INSTANCE;
        String json = RmsMonitorWebBeanAction.WebContainerDidFailLoadStaticAction.getActionName();
        tracker.report(json, errorCode, description, failingUrl);
        ELog.error("TitansWebFragment", "onReceivedError errorCode : " + errorCode + ", description : " + description + ", failingUrl : " + failingUrl);
        // Passes 0 as the time, and the error flag selects the error entry instead of a duration.
        reportPageLoadTime(true, 0L);
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(handler, error);
        WebMonitor tracker = WebMonitor.INSTANCE;
        String json = RmsMonitorWebBeanAction.WebContainerDidFailLoadStaticAction.getActionName();
        // SSL failures are reported with code 1 and a fixed description; the URL comes from the
        // SslError rather than from pageUrl.
        tracker.report(json, 1, "ssl错误", error.getUrl());
        ELog.error("TitansWebFragment", "onReceivedSslError error : " + error);
        reportPageLoadTime(true, 0L);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Reads the field once into a local, so the null check and the call use the same instance.
        // The superclass handler is not called.
        KNBWebCompat knbWebCompat = this.knbWebCompat;
        if (knbWebCompat != null) {
            knbWebCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
