// Stand-in for the KNB/Titans web container's JS host (not served here): what a bridge handler
// reaches of the page that called it — its activity, and the way back to the page's JavaScript.
package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The page a bridge handler serves.
 */
public class JsHost {
    private final Activity activity;
    private final WebView webView;
    private final List<BaseJsHandler> handlers = new ArrayList<>();
    /** How many handlers have run on any page, and the count when the newest of this page's ran. */
    private static int runs;
    private int lastRun;

    public JsHost(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /** Returns the activity that shows the page. */
    public Activity getActivity() {
        return activity;
    }

    /** Returns the activity's context. */
    public Context getContext() {
        return activity;
    }

    /** Starts an activity for a result from the page's activity. */
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Keeps a handler that ran on this page, so it gets the page's activity results. */
    public void attach(BaseJsHandler handler) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
        lastRun = ++runs;
    }

    /**
     * Hands an activity result of the page to the handler that ran last on the activity's pages, whether it started
     * the activity through this host or through the page's activity: the page is covered while that activity shows,
     * so no other call runs meanwhile, and the handlers of earlier calls have had their answers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (JsHost page : JsHandlerFactory.pagesOf(activity)) {
            if (page.lastRun > lastRun) {
                return;
            }
        }
        if (!handlers.isEmpty()) {
            handlers.get(handlers.size() - 1).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tells the handlers that ran on the page that it is gone.
     */
    public void onDestroy() {
        for (BaseJsHandler handler : handlers) {
            handler.onDestroy();
        }
        handlers.clear();
    }

    /**
     * Runs JavaScript in the page, on the main thread.
     */
    public void evaluate(String script) {
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
