/*
 * Hosts a web page in the KNB web container, sets up its title bar and file-access settings, and
 * times each page load. onPageStarted stores the URL and a start timestamp. onPageFinished
 * measures the elapsed time, while onReceivedError and onReceivedSslError mark the load as failed.
 * All three paths go through reportLoadTime, which logs host, path and time and then clears the
 * stored URL and timestamp. Each of these steps is also reported to RmsMonitor under the matching
 * RmsMonitorWebBeanAction name.
 */
package com.sankuai.ngboss.knb;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;

import com.dianping.titans.ui.TitansUIManager;
import com.sankuai.ehcore.EHBaseKNBWebFragment;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.RmsMonitorWebBeanAction;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppendUAListener;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.RmsMonitor;

/**
 * Titans容器Fragment
 */
public class TitansWebFragment extends EHBaseKNBWebFragment {

    /** 开始加载页面的时间*/
    private long pageStartTime;
    /**
     * Set by onPageStarted and cleared by reportLoadTime; null means no load is being timed, which
     * makes reportLoadTime return at once.
     */
    private String currentUrl;
    /**
     * 初始化titlebar
     */
    private void initTitleBar() {
        TitansUIManager manager = new TitansUIManager();
        manager.setBackIconId(R.drawable.ng_ic_back);
        manager.setCustomBackIconId(R.drawable.ng_ic_back);
        manager.setProgressDrawableResId(R.drawable.ng_boss_web_progress_bar);
        WebViewTitleBar titleBar = new WebViewTitleBar(getActivity());
        titleBar.setBackground(ResourceUtils.getDrawable(R.color.NGMainBackgroundColor));
        manager.setDefaultTitleBar(titleBar);
        // The title bar is hidden only when the arguments carry notitlebar equal to 1; missing
        // arguments or any other value keep it visible.
        if (getArguments() != null && getArguments().getInt("notitlebar", 0) == 1) {
            knbWebCompat.getWebSettings().invisibleTitleBar();
        } else {
            knbWebCompat.getWebSettings().visibleTitleBar();
        }
        knbWebCompat.getWebSettings().setUIManager(manager);
    }

    /**
     * 整理页面加载耗时或失败的数据，并重置加载状态
     */
    private void reportLoadTime(boolean isError, long timeDiff) {
        // Because of this guard, only the first finish or error after an onPageStarted is logged.
        // After an error clears the state, a later onPageFinished for the same load returns here,
        // so a finish with no recorded start is never logged with a time measured from
        // pageStartTime 0.
        if (currentUrl == null) {
            return;
        }
        Map<String, Object> val = new HashMap<>();
        if (isError) {
            val.put("mobile.webview.error", 1);
        } else {
            val.put("mobile.webview.load", timeDiff);
        }
        Map<String, Object> map = new HashMap<>();
        Uri uri = Uri.parse(currentUrl);
        Log.i("TitansWebFragment", "postLoadingTime -> host : " + uri.getHost() + ", path : "
                + uri.getPath() + ", time : " + timeDiff);
        map.put("host", uri.getHost());
        map.put("path", uri.getPath());
        // Resetting both fields ends the current timing cycle so the next onPageStarted begins a
        // fresh one.
        pageStartTime = 0;
        currentUrl = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        knbWebCompat.setOnAppendUAListener(new AppendUAListener(getContext()));
        // With both flags off, pages loaded from file URLs may neither read other file URLs nor
        // reach other origins.
        knbWebCompat.setAllowUniversalAccessFromFileURLs(false);
        knbWebCompat.setAllowFileAccessFromFileURLs(false);
        RmsMonitor.INSTANCE.report(RmsMonitorWebBeanAction.WebContainerStartLoadAction.getActionName(), 0, null, currentUrl);
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        RmsMonitor.INSTANCE.report(RmsMonitorWebBeanAction.WebContainerDidFinishLoadAction.getActionName(), 0, null, url);
        Log.d("TitansWebFragment", "onPageFinished url : " + url);
        long endTime = System.currentTimeMillis();
        // Example: a load started at 1000 ms and finished at 1450 ms gives timeDiff 450, which is
        // logged only if currentUrl is still set.
        long timeDiff = endTime - pageStartTime;
        reportLoadTime(false, timeDiff);
        String cookie = CookieManager.getInstance().getCookie(url);
        Log.d("TitansWebFragment", "onPageFinished cookie exists : " + (cookie != null));
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        super.onPageStarted(url, favicon);
        RmsMonitor.INSTANCE.report(RmsMonitorWebBeanAction.WebContainerDidStartLoadAction.getActionName(), 0, null, url);
        Log.d("TitansWebFragment", "onPageStarted url : " + url);
        // A new navigation that calls onPageStarted again overwrites the URL and restarts the
        // clock.
        currentUrl = url;
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        super.onReceivedError(errorCode, description, failingUrl);
        RmsMonitor.INSTANCE.reportError(RmsMonitorWebBeanAction.WebContainerDidFailLoadStaticAction.getActionName(), errorCode, description, failingUrl);
        ELog.error("TitansWebFragment", "onReceivedError errorCode : " + errorCode +
                ", description : " + description + ", failingUrl : " + failingUrl);
        // Errors are logged with time 0, and the state is cleared so a later onPageFinished for
        // this load is not logged as a success.
        reportLoadTime(true, 0);
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(handler, error);
        // SSL failures are reported under the same static-load-failure action as onReceivedError,
        // with code 1 and a fixed description.
        RmsMonitor.INSTANCE.reportError(RmsMonitorWebBeanAction.WebContainerDidFailLoadStaticAction.getActionName(), 1, "ssl错误", error.getUrl());
        ELog.error("TitansWebFragment", "onReceivedSslError error : " + error);
        reportLoadTime(true, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarded only when the compat object exists; the superclass implementation is not
        // called.
        if (knbWebCompat != null) {
            knbWebCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // The superclass result is discarded and false is returned every time.
        super.shouldOverrideUrlLoading(url);
        Log.d("TitansWebFragment", "shouldOverrideUrlLoading url : " + url);
        return false;
    }

    @Override
    protected KNBWebCompat createCompat() {
        return KNBWebCompactFactory.getKNBCompact(1);
    }

    @Override
    public KNBWebCompat.WebHandler getWebHandler() {
        return knbWebCompat.getWebHandler();
    }

    @Override
    public KNBWebCompat.WebSettings getWebSettings() {
        return knbWebCompat.getWebSettings();
    }
}
