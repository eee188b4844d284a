// Stand-in for the KNB/Titans web container (not served here; its engine is not rebuilt). It hosts
// one android.webkit.WebView that loads the page's "url" argument, with an optional title bar (back
// button and page title) and a progress bar, and hands the WebView's page callbacks to the page's
// OnWebClientListener. Pages call the app's bridge handlers through
// window.KNBBridge.invoke(method, argsJson, callbackId); answers come back to
// window.KNBBridgeCallback(callbackId, result). No offline packages, no URL wrapping.
package com.sankuai.meituan.android.knb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.dianping.titans.ui.TitansUIManager;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnAppendUAListener;
import com.sankuai.meituan.android.knb.listener.OnFinishHandler;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

import org.json.JSONObject;

/**
 * One web container: its WebView, settings and listeners.
 */
public class KNBWebCompat {
    private final WebHandler webHandler = new WebHandler();
    private final WebSettings webSettings = new WebSettings();
    private Activity activity;
    private Bundle arguments;
    private WebView webView;
    private JsHost jsHost;
    private TextView titleView;
    private ProgressBar progressBar;
    private OnWebClientListener webClientListener;
    private OnAppendUAListener appendUAListener;
    private OnAnalyzeParamsListener analyzeParamsListener;
    private View maskView;
    private boolean allowFileAccessFromFileURLs;
    private boolean allowUniversalAccessFromFileURLs;
    private boolean loaded;
    private OnFinishHandler onFinishHandler;

    /**
     * Binds the container to the hosting activity and the page's arguments ("url").
     */
    public void onCreate(Activity activity, Bundle arguments) {
        this.activity = activity;
        this.arguments = arguments;
    }

    /**
     * Builds the container's view: the title bar (unless hidden), the progress bar and the WebView.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TitansUIManager ui = webSettings.uiManager != null ? webSettings.uiManager : new TitansUIManager();
        if (webSettings.titleBarVisible) {
            View bar = ui.getDefaultTitleBar();
            LinearLayout row = bar instanceof LinearLayout ? (LinearLayout) bar : new LinearLayout(context);
            if (row.getParent() instanceof ViewGroup) {
                ((ViewGroup) row.getParent()).removeView(row);
            }
            row.removeAllViews();
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView back = new ImageView(context);
            if (ui.getBackIconId() != 0) {
                back.setImageResource(ui.getBackIconId());
            }
            back.setContentDescription("返回");
            back.setOnClickListener(v -> onBackPressed());
            titleView = new TextView(context);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(back);
            row.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        if (ui.getProgressDrawableResId() != 0) {
            progressBar.setProgressDrawable(context.getResources().getDrawable(ui.getProgressDrawableResId()));
        }
        root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        attach(new WebView(context));
        if (ui.getMaskLayoutResId() != 0) {
            // the mask covers the page while it loads
            FrameLayout frame = new FrameLayout(context);
            frame.addView(webView);
            maskView = inflater.inflate(ui.getMaskLayoutResId(), frame, false);
            maskView.setVisibility(View.GONE);
            frame.addView(maskView);
            root.addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return root;
        }
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    /**
     * Makes view this container's WebView: settings, user agent, page callbacks and the JS bridge.
     */
    void attach(WebView view) {
        JsHandlerFactory.removePage(jsHost);
        webView = view;
        loaded = false;
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccessFromFileURLs(allowFileAccessFromFileURLs);
        settings.setAllowUniversalAccessFromFileURLs(allowUniversalAccessFromFileURLs);
        if (appendUAListener != null) {
            String ua = appendUAListener.onAppendUA();
            if (!TextUtils.isEmpty(ua)) {
                settings.setUserAgentString(settings.getUserAgentString() + " " + ua);
            }
        }
        webView.setWebViewClient(new ContainerClient());
        if (activity == null && view.getContext() instanceof Activity) {
            activity = (Activity) view.getContext();
        }
        jsHost = new JsHost(activity, webView);
        JsHandlerFactory.addPage(jsHost);
        webView.addJavascriptInterface(new Bridge(), "KNBBridge");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
        });
    }

    /**
     * Loads the page's "url" argument, once.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        String url = arguments != null ? arguments.getString("url") : null;
        if (!loaded && webView != null && !TextUtils.isEmpty(url)) {
            loaded = true;
            webView.loadUrl(wrapUrl(url));
        }
    }

    /**
     * Loads url in the container's WebView.
     */
    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            loaded = true;
            webView.loadUrl(wrapUrl(url));
        }
    }

    /**
     * Adds the page's analytics parameters to url unless KNBWebManager's listener says no.
     */
    private String wrapUrl(String url) {
        if (analyzeParamsListener != null && KNBWebManager.needWrapUrl(url)) {
            return analyzeParamsListener.appendAnalyzeParams(url);
        }
        return url;
    }

    /**
     * Goes back in the page history, or finishes the activity when there is none.
     */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else if (onFinishHandler != null && onFinishHandler.onFinish()) {
            return;
        } else if (activity != null) {
            activity.finish();
        }
    }

    /** Called when the page starts; nothing to do for the platform WebView. */
    public void onStart() {
    }

    /** Resumes the WebView's timers and scripts. */
    public void onResume() {
        if (webView != null) {
            webView.onResume();
        }
    }

    /** Pauses the WebView's timers and scripts. */
    public void onPause() {
        if (webView != null) {
            webView.onPause();
        }
    }

    /** Called when the page stops; nothing to do for the platform WebView. */
    public void onStop() {
    }

    /**
     * Destroys the WebView.
     */
    public void onDestroy() {
        if (jsHost != null) {
            jsHost.onDestroy();
        }
        JsHandlerFactory.removePage(jsHost);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Hands an activity result to the bridge handlers that ran on the pages open in this container's activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (JsHost page : JsHandlerFactory.pagesOf(activity)) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Receives permission results; no request of this container waits for one.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Sets whether file URLs may read other file URLs (applied when the WebView is made). */
    public void setAllowFileAccessFromFileURLs(boolean allow) {
        allowFileAccessFromFileURLs = allow;
    }

    /** Sets whether file URLs may read any origin (applied when the WebView is made). */
    public void setAllowUniversalAccessFromFileURLs(boolean allow) {
        allowUniversalAccessFromFileURLs = allow;
    }

    /** Sets the listener whose text is appended to the user agent. */
    public void setOnAppendUAListener(OnAppendUAListener listener) {
        appendUAListener = listener;
    }

    /** Sets the handler asked first when the page closes; returning true means it handled the close. */
    public void setOnFinishHandler(OnFinishHandler handler) {
        onFinishHandler = handler;
    }

    /** Sets the listener that adds the page's analytics parameters to the urls it loads. */
    public void setOnAnalyzeParamsListener(OnAnalyzeParamsListener listener) {
        analyzeParamsListener = listener;
    }

    /** Sets the listener that receives the WebView's page callbacks. */
    public void setOnWebViewClientListener(OnWebClientListener listener) {
        webClientListener = listener;
    }

    /** Returns the handle that loads pages. */
    public WebHandler getWebHandler() {
        return webHandler;
    }

    /** Returns the container's UI settings. */
    public WebSettings getWebSettings() {
        return webSettings;
    }

    /**
     * Loads pages in the container's WebView.
     */
    public class WebHandler {

        /** Reloads the current page. */
        public void reload() {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * The container's UI settings; they take effect when the view is built.
     */
    public static class WebSettings {
        private boolean titleBarVisible = true;
        private TitansUIManager uiManager;

        /** Shows the title bar. */
        public void visibleTitleBar() {
            titleBarVisible = true;
        }

        /** Hides the title bar. */
        public void invisibleTitleBar() {
            titleBarVisible = false;
        }

        /** Sets the icons and default title bar. */
        public void setUIManager(TitansUIManager uiManager) {
            this.uiManager = uiManager;
        }
    }

    /**
     * The page's way into the bridge handlers; each call runs on the main thread.
     */
    private class Bridge {
        @JavascriptInterface
        public void invoke(String method, String args, String callbackId) {
            webView.post(() -> {
                JsBean bean = new JsBean();
                bean.method = method;
                bean.args = args;
                bean.callbackId = callbackId;
                try {
                    bean.argsJson = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
                } catch (Exception e) {
                    bean.argsJson = new JSONObject();
                }
                BaseJsHandler handler = JsHandlerFactory.createJsHandler(method);
                if (handler != null) {
                    handler.run(jsHost, bean);
                } else {
                    jsHost.evaluate("window.KNBBridgeCallback&&window.KNBBridgeCallback(" + JSONObject.quote(callbackId)
                            + ",{\"status\":\"fail\",\"errorCode\":-1,\"errorMsg\":"
                            + JSONObject.quote("no handler for " + method) + "})");
                }
            });
        }
    }

    /**
     * Hands the WebView's callbacks to the page listener; without one, the WebView loads every url.
     */
    private class ContainerClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return webClientListener != null && webClientListener.shouldOverrideUrlLoading(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (maskView != null) {
                maskView.setVisibility(View.VISIBLE);
            }
            if (webClientListener != null) {
                webClientListener.onPageStarted(url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (maskView != null) {
                maskView.setVisibility(View.GONE);
            }
            if (webClientListener != null) {
                webClientListener.onPageFinished(url);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (webClientListener != null && request.isForMainFrame()) {
                webClientListener.onReceivedError(error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (webClientListener != null) {
                webClientListener.onReceivedSslError(handler, error);
            }
            handler.cancel();
        }
    }
}
