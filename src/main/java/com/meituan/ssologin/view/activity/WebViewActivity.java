/*
 * Hosts a login web page in a WebView and hands the login result back to the activity that
 * launched it. The static start method puts the link, account and avatar into the intent, onCreate
 * reads them back and binds the views, and initWebView sets up the WebView, its clients and the
 * JavaScript bridge; the page itself is only loaded later, in onAttachedToWindow. On each page
 * start, bridgeAllowed is set from the page host and two cookies carrying the account, avatar and
 * login context are written for that URL. When the page calls loginSuccess on the bridge, the
 * ticket cookie is stored for the SSO host, and a JSON result is returned through setResult before
 * the activity finishes.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.meituan.ssologin.entity.response.LoginResponse;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ColorResources4;
import unnamed.DialogManager;
import unnamed.ServiceEnvironment;
import unnamed.ResLayouts;
import unnamed.SsoLoginPrefs;
import unnamed.SsoUtils;
import unnamed.ViewIds7;

public class WebViewActivity extends BaseActivity
{

    private SwipeRefreshLayout refreshLayout;

    private WebView webView;

    private View backButton;

    private String linkUrl;

    private View errorLayout;

    private String account;

    private String avatar;

    private DialogManager progressHelper;

    /**
     * Written on the UI thread in onPageStarted and read by the JavaScript bridge methods, which
     * WebView calls on a separate thread, so it is volatile to make the latest value visible
     * there.
     */
    private volatile boolean bridgeAllowed;

    /**
     * Returns true only when the URL has a host and that host matches, ignoring case, either the
     * host of linkUrl or the host of the current SSO environment; a null URL or a URL without a
     * host gives false.
     */
    private boolean isTrustedUrl(String url)
    {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null)
        {
            return false;
        }
        // The SSO host is given a scheme before parsing so Uri can pull out its host part, for
        // example a bare host plus port yields just the host.
        return (linkUrl != null && host.equalsIgnoreCase(Uri.parse(linkUrl).getHost())) || host.equalsIgnoreCase(Uri.parse("https://" + ServiceEnvironment.current.getSsoHost()).getHost());
    }

    private void initWebView()
    {
        //进度圈颜色
        refreshLayout.setColorSchemeResources(ColorResources4.dx_sso_colorAccent);
        //下拉一次刷新一次
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                webView.reload();
            }
        });

        // From API 24 the long press is consumed and the default text selection and context menu
        // never appear.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            webView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    return true;
                }
            });
        }
        //配置一些参数
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        // Cache and history are cleared on every setup so a new login starts fresh and going back
        // cannot reach pages from an earlier session.
        webView.clearCache(true);
        webView.clearHistory();

        // An https page may not load any http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
        
        //添加与H5交互的代理方法
        webView.addJavascriptInterface(new JsToNativeBridge(), "JsToNative");

        //替换WebViewClient
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                // Decided before the page loads, so bridge calls are always judged by the host of
                // the page that is currently loading.
                bridgeAllowed = isTrustedUrl(url);
                // Cookies are written for every page URL before it loads, so the page can read
                // them from its first request.
                injectCookies(url);
                String brand = SsoUtils.getBrand();
                // For this one brand string, in three spellings, the mail and phone links are also
                // caught at page start as well as in shouldOverrideUrlLoading.
                if (("Meizu".equals(brand) || "meizu".equals(brand) || "MeiZu".equals(brand)))
                {
                    //打电话、发邮箱
                    if (url.contains("mailto:help@support.example"))
                    {
                        SsoUtils.sendEmail(WebViewActivity.this);
                    }
                    else if (url.contains("tel:000-00000000"))
                    {
                        SsoUtils.dialPhone(WebViewActivity.this);
                    }
                }

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError)
            {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                SsoUtils.logError(this, "加载出错");
                // Only a failure of the page's own URL swaps in the error layout; failed images or
                // scripts on the page do not.
                if (webResourceRequest != null && webResourceRequest.getUrl() != null && webResourceRequest.getUrl().toString().equals(WebViewActivity.this.webView.getUrl()))
                {
                    showErrorLayout();
                }

                // On API 23 and up, a main-frame request that times out also shows the error
                // layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && webResourceError != null && webResourceError.getErrorCode() == ERROR_TIMEOUT && webResourceRequest != null && webResourceRequest.isForMainFrame())
                {
                    showErrorLayout();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest)
            {
                // Every request with a URL is handled here and true is returned, so ordinary links
                // reload in this same WebView through loadUrl and pass through onPageStarted
                // again; the mail and phone links go to the helpers and are never loaded.
                if (webResourceRequest != null && webResourceRequest.getUrl() != null)
                {
                    //打电话、发邮箱
                    if (webResourceRequest.getUrl().toString().contains("mailto:help@support.example"))
                    {
                        SsoUtils.sendEmail(WebViewActivity.this);
                    }
                    else if (webResourceRequest.getUrl().toString().contains("tel:000-00000000"))
                    {
                        SsoUtils.dialPhone(WebViewActivity.this);
                    }
                    else
                    {
                        webView.loadUrl(webResourceRequest.getUrl().toString());
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        });

        //加载进度与标题
        webView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public void onProgressChanged(WebView view, int newProgress)
            {
                SsoUtils.logError(this, "加载进度" + newProgress);
                // Stops the spinner started in onCreate or by a pull-to-refresh once loading
                // reaches 100.
                if (newProgress == 100)
                {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title)
            {
                super.onReceivedTitle(view, title);
            }
        });

        // Tapping the error layout hides it, shows the WebView again and retries the current page.
        errorLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });
    }

    private void showErrorLayout()
    {
        errorLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    /**
     * The extra keys here must match the ones onCreate reads; the caller gets the result in
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity, String linkUrl, int requestCode, String account, String avatar)
    {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("link_url", linkUrl);
        intent.putExtra("account", account);
        intent.putExtra("avatar", avatar);
        activity.startActivityForResult(intent, requestCode);
    }

    class JsToNativeBridge
    {
        @JavascriptInterface
        public void loginSuccess(String params)
        {
            // Calls from a page whose host failed isTrustedUrl at page start are dropped without
            // any effect.
            if (!bridgeAllowed)
            {
                return;
            }
            SsoUtils.logError(this, "登录成功");
            try
            {
                Gson gson = new Gson();
                // A null or malformed payload, or one without data, throws here or on the getters
                // below, and the outer catch turns that into a toast; the activity stays open.
                LoginResponse loginResponse = gson.fromJson(params, LoginResponse.class);
                // The cookie name is kept in prefs so other code can find the ticket cookie by
                // name later.
                SsoLoginPrefs.getInstance().putString("key_tgc_cookie", loginResponse.getData().getTgcCookieName());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                try
                {
                    // The same ticket cookie is set for both the http and https origins of the SSO
                    // host, with the value URL-encoded and Max-Age taken from the expire time; if
                    // encoding fails, the result is still returned below.
                    cookieManager.setCookie("http://" + ServiceEnvironment.current.getSsoHost(), loginResponse.getData().getTgcCookieName() + "=" + URLEncoder.encode(loginResponse.getData().getTgc(), "UTF-8") + ";Max-Age=" + URLEncoder.encode("" + loginResponse.getData().getTgcCookieExpireTime(), "UTF-8"));
                    cookieManager.setCookie("https://" + ServiceEnvironment.current.getSsoHost(), loginResponse.getData().getTgcCookieName() + "=" + URLEncoder.encode(loginResponse.getData().getTgc(), "UTF-8") + ";Max-Age=" + URLEncoder.encode("" + loginResponse.getData().getTgcCookieExpireTime(), "UTF-8"));
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Flushes the cookies to storage before the activity finishes.
                cookieManager.flush();
                Intent intent = new Intent();
                // The caller receives a JSON string under login_result holding ssoid, ba_client_id
                // and account.
                JSONObject json = new JSONObject();
                json.put("ssoid", loginResponse.getData().getSsoid());
                json.put("ba_client_id", ServiceEnvironment.current.getAppId());
                json.put("account", loginResponse.getData().getAccount());
                intent.putExtra("login_result", json.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
            catch (Throwable e)
            {
                // JSON and Gson parse failures get the data-parse message; any other failure gets
                // the generic one.
                if (e instanceof JSONException || e instanceof JsonIOException || e instanceof JsonParseException || e instanceof JsonSyntaxException)
                {
                    Toast.makeText(WebViewActivity.this, "登录失败，数据解析异常", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    Toast.makeText(WebViewActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                }
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void showProgress(String params)
        {
            // A null or empty argument falls back to the default wait text.
            if (TextUtils.isEmpty(params))
            {
                progressHelper.showProgress("请稍候");
            }
            else
            {
                progressHelper.showProgress(params);
            }
        }

        @JavascriptInterface
        public void hideProgress()
        {
            progressHelper.dismissProgress();
        }
    }
    /**
     * The first load happens here rather than in onCreate, after initWebView has already set up
     * the clients and bridge.
     */
    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        webView.loadUrl(linkUrl);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_web_view);
        linkUrl = getIntent().getStringExtra("link_url");
        account = getIntent().getStringExtra("account");
        avatar = getIntent().getStringExtra("avatar");
        progressHelper = new DialogManager(this);

        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds7.mRefreshLayout);
        webView = (WebView) findViewById(ViewIds7.mWebView);
        backButton = findViewById(ViewIds7.mBackBtn);
        errorLayout = findViewById(ViewIds7.mErrorLayout);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (webView.canGoBack())
                {
                    webView.goBack();
                }
                else
                {
                    finish();
                }
            }
        });
        // The spinner is shown before the first load and is cleared in onProgressChanged at 100.
        refreshLayout.setRefreshing(true);
        initWebView();
    }

    /**
     * Writes native_sso_context, the login context as JSON inside a context field, and
     * native_sso_params, holding only the non-empty avatar and account; with neither set it is an
     * empty object. Any failure is printed and ignored so the page still loads.
     */
    private void injectCookies(String url)
    {
        try
        {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            JSONObject params = new JSONObject();
            if(!TextUtils.isEmpty(avatar))
            {
                params.put("avatar", avatar);
            }
            if(!TextUtils.isEmpty(account))
            {
                params.put("account", account);
            }
            Object loginContext = SsoUtils.buildLoginContext(WebViewActivity.this);
            Gson gson = new Gson();
            cookieManager.setCookie(url, "native_sso_context={\"context\":" + gson.toJson(loginContext) +"};");
            cookieManager.setCookie(url, "native_sso_params=" + params.toString() + ";");
            cookieManager.flush();
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        progressHelper.dismissDialogs();
        // The bridge is removed before destroy so no page script can reach it afterwards.
        webView.removeJavascriptInterface("JsToNative");
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key works like the back button: it steps back through WebView history first,
        // finishes only when there is none, and is always consumed.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            if (webView.canGoBack())
            {
                webView.goBack();
            }
            else
            {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
