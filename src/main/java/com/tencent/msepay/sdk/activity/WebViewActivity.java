/*
 * Hosts a payment web page in a WebView and connects it to the WeChat open SDK. onCreate reads the
 * launch extras (appId, url, callbackId, navigation styling) and stops if checkParams rejects
 * them. It then registers the WeChat app, exposes a JsBridge to page scripts as
 * "ReactNativeWebView", styles the bar and calls loadUrl. Native code calls back into the page
 * through callJsMethod, and onPayComplete hands the result to the callback registered under
 * callbackId and closes the screen. onDestroy tears down the WebView, WeChat registration and
 * broadcast receiver, each only if it was created.
 */
package com.tencent.msepay.sdk.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.msepay.sdk.R;
import com.tencent.msepay.sdk.bridge.JsBridge;
import com.tencent.msepay.sdk.util.ConsoleLogChromeClient;
import com.tencent.msepay.sdk.util.UrlWebViewClient;
import com.tencent.msepay.sdk.util.Logger2;
import com.tencent.msepay.sdk.util.Tips;
import com.tencent.msepay.sdk.openapi.MSEPayAPIImpl;
import com.tencent.msepay.sdk.openapi.MSEPayCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class WebViewActivity extends BaseActivity2 implements View.OnClickListener {
    private static final String TAG = WebViewActivity.class.getSimpleName();

    private FrameLayout navigationBar;
    private ImageButton backButton;

    private String appId;
    private String url;
    /**
     * Key used to look up the MSEPayCallback in MSEPayAPIImpl when the payment finishes.
     */
    private String callbackId;
    private String navigationBackground;
    private Bitmap navigationIcon;

    private IWXAPI wxApi;
    private WebView webView;
    private BroadcastReceiver refreshReceiver;

    /**
     * Copies the stream in 1024-byte chunks and decodes the whole result as UTF-8. It returns null
     * on an IOException, so callers can receive null as well as text.
     */
    private String readStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int i = 0;
            while ((i = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, i);
            }
            return outputStream.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "" if the asset cannot be opened, but null if the read itself failed inside
     * readStream. The stream is closed only on the success path.
     */
    private String readAsset(String path) {
        String html = "";
        try {
            AssetManager mngr = getAssets();
            InputStream in = mngr.open(path);
            html = readStream(in);
            in.close();
        } catch (Exception e) {
            Logger2.logError(TAG, "getHtmloData error: "+e.getMessage());
        }
        return html;
    }

    /**
     * A missing appId or url shows an error tip and finishes the activity. A false result tells
     * onCreate to skip all further setup, which leaves webView, wxApi and refreshReceiver null.
     */
    private boolean checkParams() {
        if (appId == null || url == null) {
            Tips.showParamError(this);
            finish();
            return false;
        }
        return true;
    }

    private void registerWxApp() {
        Logger2.logInfo(TAG, "appId = "+ appId);
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);

        // Registers the app with WeChat again whenever the refresh broadcast arrives, so the
        // registration made above is renewed.
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                wxApi.registerApp(appId);
            }
        };
        registerReceiver(refreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Builds a call such as "javascript:onResult({\"a\":1});" from action "onResult" and params
     * "{\"a\":1}". params is inserted as raw script text, so it must already be a valid JavaScript
     * expression.
     */
    public void callJsMethod(String action, String params) {
        Logger2.logInfo(TAG, "callJSMethod: " + action + ", params: " + params);
        final String method = action;
        // The script is posted to the WebView's own thread, so callJsMethod can be called from
        // other threads, for example from bridge callbacks.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("javascript:" + method + "(" + params + ");", null);
            }
        });
    }

    /**
     * Only order_no and pay_status are forwarded, with missing keys becoming "". The fixed code -1
     * is passed to the callback. The activity finishes even when no callback is found or the
     * callback throws.
     */
    public void onPayComplete(JSONObject params) {
        Logger2.logInfo(TAG, "onPayComplete", params);
        MSEPayCallback callback = MSEPayAPIImpl.getCallback(callbackId);
        if (callback != null) {
            try {
                HashMap<String, Object> result = new HashMap<>();
                result.put("order_no", params.optString("order_no", ""));
                result.put("pay_status", params.optString("pay_status", ""));
                callback.onReceiveResult(-1, result);
            } catch (Exception e) {
                Logger2.logError(TAG, "onPayComplete error: "+ e.getMessage());
            }
        } else {
            Logger2.logError(TAG, "onPayComplete callback is null");
        }
        finish();
    }

    public void loadUrl() {
        Logger2.logInfo(TAG, "loadUrl: " + url);
        // The url "debug" turns on WebView content debugging and shows the bundled test page.
        // Below API 23 (M) a bundled upgrade page is shown instead of the real url.
        if (url.equals("debug")) {
            webView.setWebContentsDebuggingEnabled(true);
            webView.loadData(readAsset("mse-test.html"),"text/html; charset=UTF-8", null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            webView.loadData(readAsset("mse-upgrade.html"),"text/html; charset=UTF-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger2.logInfo(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // Only later getIntent() calls see the new intent; the fields read in onCreate keep their
        // first values.
        setIntent(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msepay_webview);

        appId = getIntent().getStringExtra("appId");
        url = getIntent().getStringExtra("url");
        callbackId = getIntent().getStringExtra("callbackId");
        navigationIcon = getIntent().getParcelableExtra("navigationIcon");
        navigationBackground = getIntent().getStringExtra("navigationBackground");
        if (!checkParams()) {
            return;
        }
        registerWxApp();

        webView = findViewById(R.id.webview);
        backButton = findViewById(R.id.back);
        navigationBar = findViewById(R.id.navigation_bar);

        //支持js
        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage must be enabled before loading, because the page talks to native
        // code through the bridge added below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        int version = Build.VERSION.SDK_INT;
        webView.addJavascriptInterface(new JsBridge(this, wxApi), "ReactNativeWebView");
        webView.setWebChromeClient(new ConsoleLogChromeClient());
        webView.setWebViewClient(new UrlWebViewClient(this));

        // From API 23 the status bar is drawn white with the light-status-bar flag, so its icons
        // appear dark.
        if (version >= 23) {
            View decorView = getWindow().getDecorView();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.WHITE);
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        if (navigationIcon != null) {
            backButton.setImageBitmap(navigationIcon);
        }
        if (navigationBackground != null) {
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse. A
            // value such as "#FF0000" colours both the button and the bar.
            backButton.setBackgroundColor(Color.parseColor(navigationBackground));
            navigationBar.setBackgroundColor(Color.parseColor(navigationBackground));
        }
        backButton.setOnClickListener(this);
        loadUrl();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before it is destroyed. Blanking the page,
            // pausing it and clearing its history first stops scripts and loading before destroy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup)parent).removeView(webView);
            }
            webView.stopLoading();

            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.onPause();
            webView.removeAllViews();
            webView.destroyDrawingCache();

            webView.destroy();
            webView = null;
        }
        if (wxApi != null) {
            wxApi.unregisterApp();
        }
        // The receiver exists only if registerWxApp ran, so this guard prevents unregistering a
        // receiver that was never registered.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
        super.onDestroy();
    }

}
