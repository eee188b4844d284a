/*
 * Decides whether a page is worth screenshotting and which region to check. It finds the first web
 * view in the activity's view tree and skips pages whose content is taller than that view.
 * Otherwise it returns the view's bounds in the window with a thin strip removed at the top.
 * shouldScreenshot caches the found view, so checkRect only works after it, and failures go to the
 * cancel callback instead of being thrown.
 */
package com.sankuai.titans.adapter.base.observers.white;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.titans.adapter.base.white.ILogger;
import com.sankuai.titans.protocol.utils.AppUtils;
import com.sankuai.titans.protocol.webcompat.IWebView;

import java.lang.ref.WeakReference;

public class TitansCheckerStrategyImpl extends BaseTitansCheckerStrategy {

    /**
     * Set by shouldScreenshot and read by checkRect; weak so the view can be released with its
     * activity.
     */
    WeakReference<View> webViewHolder;

    public TitansCheckerStrategyImpl(WhiteScreenConfig config, ILogger logger, long startTimestamp, WeakReference<Activity> activityHolder) {
        super(config, logger, startTimestamp, activityHolder);
    }

    @Override
    public boolean shouldScreenshot() {
        boolean skipCheck = false;
        try {
            View webView = getWebView(activityHolder.get());
            if (webView == null) {
                cancelCallback.onCancel(true, "fail to find WebView in activity");
                return false;
            }
            webViewHolder = new WeakReference<>(webView);

            IWebView iWebView = ((IWebView) webView);
            // The scaled content height, less 10, is compared with the view height: content 1000
            // at scale 2 gives floor(990*2)=1980, which exceeds a 1920-high view, so the check is
            // skipped.
            skipCheck = (int) Math.floor((iWebView.getContentHeight() - 10) * iWebView.getScale()) > webView.getHeight();
            if (skipCheck) {
                cancelCallback.onCancel(false, "WebView content height > WebView height");
            }
        } catch (Throwable throwable) {
            cancelCallback.onCancel(true, "shouldScreenshot error: " + Log.getStackTraceString(throwable));
            return false;
        }
        // True only when the content fits within the view.
        return !skipCheck;
    }

    @Override
    public Rect checkRect() {
        try {
            View webView = webViewHolder == null ? null : webViewHolder.get();
            if (webView == null) {
                cancelCallback.onCancel(true, "fail to find WebView in activity");
                return null;
            }

            int[] location = new int[2];
            webView.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + webView.getMeasuredWidth();
            int bottom = top + webView.getMeasuredHeight();
            // Three density-independent pixels, rounded to whole pixels and trimmed from the top:
            // at density 2.75, 8.25+0.5 truncates to 8.
            int offset = (int) (activityHolder.get().getApplicationContext().getResources().getDisplayMetrics().density * 3 + 0.5f);
            return new Rect(left, top + offset, right, bottom);
        } catch (Throwable throwable) {
            cancelCallback.onCancel(null, "checkRect error: " + throwable.getCause() + " " + Log.getStackTraceString(throwable));
            return null;
        }
    }

    private static View getWebView(Activity activity) {
        if (!AppUtils.isActivityAlive(activity)) {
            return null;
        }
        return doGetWebView((ViewGroup) activity.getWindow().getDecorView());
    }

    /**
     * Searches depth-first in child order; the first IWebView found wins, even if later siblings
     * hold others.
     */
    private static View doGetWebView(ViewGroup viewGroup) {
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof IWebView) {
                return child;
            } else if (child instanceof ViewGroup) {
                View tryWebView = doGetWebView((ViewGroup) child);
                if (tryWebView != null) {
                    return tryWebView;
                }
            }
        }
        return null;
    }
}
