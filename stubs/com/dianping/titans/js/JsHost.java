// Stand-in for the KNB/Titans web container's JS host (not served here): what a bridge handler
// reaches of the page that called it — its activity, and the way back to the page's JavaScript.
package com.dianping.titans.js;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.dianping.titans.js.jshandler.BaseJsHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * The page a bridge handler serves.
 */
public class JsHost {
    private final Activity activity;
    private final WebView webView;
    private final Map<Integer, BaseJsHandler> awaitingResult = new HashMap<>();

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

    /**
     * Starts an activity for a result on behalf of the handler that is running now; the result is
     * handed to that handler's onActivityResult.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        BaseJsHandler handler = BaseJsHandler.running();
        if (handler != null) {
            awaitingResult.put(requestCode, handler);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands an activity result to the handler that asked for it, if any.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseJsHandler handler = awaitingResult.remove(requestCode);
        if (handler != null) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Tells the handlers still waiting for a result that the page is gone.
     */
    public void onDestroy() {
        for (BaseJsHandler handler : awaitingResult.values()) {
            handler.onDestroy();
        }
        awaitingResult.clear();
    }

    /**
     * Runs JavaScript in the page, on the main thread.
     */
    public void evaluate(String script) {
        webView.post(() -> webView.evaluateJavascript(script, null));
    }
}
