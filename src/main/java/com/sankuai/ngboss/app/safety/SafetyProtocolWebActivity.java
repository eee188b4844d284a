package com.sankuai.ngboss.app.safety;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.ui.activity.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.sankuai.common.utils.NetWorkUtils;
import unnamed.StatusBarUtil2;
import unnamed.StringUtils6;

/**
 * 安全协议 WebView 页面
 *
 * <p>用于在 app 内部加载 HTML 协议页面
 */
public final class SafetyProtocolWebActivity extends BaseActivity {

    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * Assigned in onCreate before configureWebView, which relies on it being set.
     */
    private WebView webView;

    private ProgressBar progressBar;
    private View ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("SafetyProtocolWeb", "=== SafetyProtocolWebActivity 启动成功！协议页面将在 app 内部 WebView 中显示 ===");

        StatusBarUtil2.setFullscreenStatusBar(this, true);

        setContentView(R.layout.ng_activity_safety_protocol_web);

        webView = (WebView) findViewById(R.id.web_view);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        ivBack = findViewById(R.id.iv_back);

        ivBack.setOnClickListener(v -> onBackPressed());

        // 调整内容区域的 padding 为状态栏高度，实现沉浸式效果
        int statusBarHeight = StatusBarUtil2.getStatusBarHeight(this);
        if (statusBarHeight > 0) {
            findViewById(android.R.id.content).setPadding(0, statusBarHeight, 0, 0);
        }

        // Configuration runs before loadUrl, so the settings and clients apply to the first load.
        configureWebView();

        // 从 Intent 读取协议 URL
        String url = getIntent().getStringExtra("extra_url");

        // URL 安全校验：只允许 https 协议的协议页域名
        if (isTrustedUrl(url)) {
            if (url == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            Log.d("SafetyProtocolWeb", "正在加载协议页面 URL: " + url);
            webView.loadUrl(url);
        } else {
            Log.e("SafetyProtocolWeb", "协议页面 URL 不合法，拒绝加载: " + url);
            Toast.makeText(this, "协议页面地址为空", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * URL 安全校验：只允许 https 协议的协议页域名
     */
    private boolean isTrustedUrl(@Nullable String urlString) {
        if (urlString == null) {
            return false;
        }
        Uri uri = Uri.parse(urlString);
        if (uri == null) {
            return false;
        }
        return StringUtils6.equals(uri.getScheme(), "https", true) &&
                StringUtils6.equals(uri.getHost(), "pos.example", true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d("SafetyProtocolWeb", "用户点击返回，关闭协议页面");
        finish();
    }

    /**
     * File and content access are turned off and mixed content is never allowed. JavaScript, DOM
     * storage and database storage are enabled for the page.
     */
    private void configureWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        // 在 UA 中追加包名、版本和网络类型
        String ua = webView.getSettings().getUserAgentString();
        String packageName = getPackageName();
        // Stays "unknown" when the package lookup throws.
        String version = "unknown";
        try {
            version = getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception ignored) {
        }
        // Any state other than Wi-Fi is reported as "4G".
        String networkType = NetWorkUtils.isWifiConnected(this) ? "WIFI" : "4G";
        // The result has the form "<default UA> erpbosspro/<package>/<version> network/WIFI
        // TitansX/2.0.0 KNB/1.0.0".
        webView.getSettings().setUserAgentString(ua + " erpbosspro/" + packageName + "/" + version + " network/" + networkType
                + " TitansX/2.0.0 KNB/1.0.0");

        // 禁止加载混合内容
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // 启用第三方 Cookie
        android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Third-party cookies are allowed for this WebView only, through the WebView argument.
        cookieManager.setAcceptThirdPartyCookies(webView, true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("SafetyProtocolWeb", "开始加载协议页面: " + url);
                // 导航前再次校验 URL
                if (!isTrustedUrl(url)) {
                    Log.e("SafetyProtocolWeb", "协议页面导航地址不合法，终止加载: " + url);
                    if (view != null) {
                        view.stopLoading();
                    }
                    finish();
                    return;
                }
                progressBar.setVisibility(android.view.View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("SafetyProtocolWeb", "协议页面加载完成: " + url);
                progressBar.setVisibility(android.view.View.GONE);
            }

            @SuppressLint("WrongConstant")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, android.webkit.WebResourceError error) {
                super.onReceivedError(view, request, error);
                int sdkInt = Build.VERSION.SDK_INT;
                if (request != null && request.isForMainFrame()) {
                    String errorMessage = "";
                    if (sdkInt >= Build.VERSION_CODES.M) {
                        errorMessage = error.getDescription().toString();
                    }
                    Log.e("SafetyProtocolWeb", "协议页面加载失败: " + errorMessage);
                    progressBar.setVisibility(android.view.View.GONE);
                    Toast.makeText(SafetyProtocolWebActivity.this, "协议页面加载失败: " + errorMessage, Toast.LENGTH_LONG).show();
                } else {
                    Log.w("SafetyProtocolWeb", "资源加载失败: " + (request != null ? request.getUrl() : null));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 拦截并静默处理无效的 js:// 协议调用
                String url = String.valueOf(request != null ? request.getUrl() : null);
                Log.d("SafetyProtocolWeb", "拦截到 URL 加载: " + url);

                // 静默拦截所有 js:// JSBridge 调用
                if (StringUtils6.startsWith(url, "js://", false, 2, null)) {
                    Log.d("SafetyProtocolWeb", "静默拦截 JSBridge 调用: " + url);
                    return true;
                }

                if (!isTrustedUrl(url)) {
                    return true;
                }
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                if (message != null && StringUtils6.contains(message, "js://", false, 2, null) ||
                        message != null && StringUtils6.contains(message, "method=lxlog", false, 2, null)) {
                    // 静默确认 js:// 及 lxlog 调用
                    Log.d("SafetyProtocolWeb", "静默拦截 JS Alert: " + message);
                    if (result != null) {
                        result.confirm();
                    }
                    return true;
                }
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(android.webkit.WebView view, String url, String message, android.webkit.JsResult result) {
                if (message != null && StringUtils6.contains(message, "js://", false, 2, null) ||
                        message != null && StringUtils6.contains(message, "method=lxlog", false, 2, null)) {
                    // 静默确认 js:// 及 lxlog 调用
                    Log.d("SafetyProtocolWeb", "静默拦截 JS Confirm: " + message);
                    if (result != null) {
                        result.confirm();
                    }
                    return true;
                }
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(android.webkit.WebView view, String url, String message, String defaultValue, android.webkit.JsPromptResult result) {
                if (message != null && StringUtils6.contains(message, "js://", false, 2, null) ||
                        message != null && StringUtils6.contains(message, "method=lxlog", false, 2, null) ||
                        defaultValue != null && StringUtils6.contains(defaultValue, "js://", false, 2, null)) {
                    // 静默确认 js:// 及 lxlog 调用
                    Log.d("SafetyProtocolWeb", "静默拦截 JS Prompt: " + message);
                    if (result != null) {
                        result.confirm("");
                    }
                    return true;
                }
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(android.view.View.GONE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView that onCreate assigned before it could finish early, so the field
        // is set here.
        super.onDestroy();
        webView.destroy();
        Log.d("SafetyProtocolWeb", "SafetyProtocolWebActivity 销毁");
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
