/*
 * Shows a web page in a WebView and links it to an assisted-login flow. onCreate reads the URL,
 * title and account from the launching Intent, wires the views and sets up the WebView. The page
 * itself loads in onAttachedToWindow. A JsBridge gets the first chance at each navigation. When
 * the Intent's data has type=assist, an AssistedLoginPresenter checks the account and calls back
 * through the LoginView4 methods. Those callbacks either load a captcha URL, send the login result
 * on to another activity chosen by LoginModeProvider, or show a message or finish. The static
 * start methods differ only in the extras they set and whether a result is expected.
 */
package com.meituan.ssologin.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.ssologin.entity.response.AssociateAssistedRequestCodeResponseVO;
import com.meituan.ssologin.entity.response.LoginResponse;

import org.json.JSONObject;

import com.meituan.ssologin.EnvironmentConfigs;
import unnamed.JsBridge;
import unnamed.SsoUtils;
import unnamed.LoginView4;
import unnamed.ViewIds7;
import unnamed.DialogManager;
import unnamed.AssistedLoginPresenter;
import unnamed.LoginModeProvider;
import unnamed.ThemeResources;
import unnamed.ResLayouts;
import unnamed.ColorResources4;
import unnamed.ResourceIds17;

public class CommonWebViewActivity extends BaseActivity implements LoginView4 {

    private static final String PARAM_LINK_URL = "link_url";
    private static final String PARAM_TITLE = "title";
    private static final String PARAM_ACCOUNT = "account";
    private static final String PARAM_AVATAR = "avatar";
    private static final String PARAM_FIRE_LOGIN_TYPE = "firstLoginType";

    /**
     * Request codes passed to startActivityForResult, so the launching activity can tell in
     * onActivityResult whether it opened a plain page (101) or an assist-code page (102).
     */
    private static final int REQUEST_CODE = 101;
    private static final int REQUEST_CODE_ASSIST = 102;

    private SwipeRefreshLayout refreshLayout;
    private WebView webView;
    private View backButton;
    private View closeButton;
    private View errorLayout;
    private TextView titleView;
    private ProgressBar progressBar;

    private JsBridge urlHandler;

    private String linkUrl;
    private String title;
    private String account;
    private String avatar;

    private DialogManager progressHelper;

    /**
     * Stays null unless the Intent data carries type=assist, and requestAssistCode and
     * getAssociateResponse both branch on that null.
     */
    AssistedLoginPresenter assistPresenter;

    /**
     * Must run after the views are looked up in onCreate and before the JsBridge is built, because
     * the WebViewClient set here reads urlHandler on each navigation.
     */
    private void initWebView() {
        refreshLayout.setColorSchemeResources(ColorResources4.dx_sso_colorAccent);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        // On Android N and later, returning true consumes the long press, so the WebView shows no
        // text-selection or context menu.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // 清除缓存和历史
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);

        webView.requestFocus(View.FOCUS_DOWN);
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {

            // Runs on each history change, so the close button shows only while there is a page to
            // go back to.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);

                if (webView != null) {
                    if (webView.canGoBack()) {
                        closeButton.setVisibility(View.VISIBLE);
                    } else {
                        closeButton.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {

                super.onReceivedError(view, request, error);
                SsoUtils.logError(this, "加载出错");
                // Only a failure of the main page's own URL swaps in the error layout. A failing
                // image or script on the page leaves the page visible.
                if (request != null
                        && request.getUrl() != null
                        && request.getUrl().toString().equals(webView.getUrl())) {
                    showErrorLayout();
                }

                // getErrorCode exists only from API 23, and there a timeout on any request also
                // shows the error layout.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (error != null && error.getErrorCode() == ERROR_TIMEOUT) {
                        showErrorLayout();
                    }
                }
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Skips the dialog while the activity is finishing, so no dialog is attached to a
                // dying window. Neither proceed nor cancel is called until the user taps a button.
                if (!isFinishing()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(CommonWebViewActivity.this, ThemeResources.Theme_AppCompat_Light_Dialog_Alert);
                    builder.setTitle("安全警告");
                    builder.setMessage("该网站的安全证书有问题。");
                    builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.proceed();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.show();
                }
            }

            // Two fixed contact links are handled natively and never reach the page. Every other
            // URL goes to the JsBridge first, and only when it returns false does the default
            // WebViewClient behaviour apply.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("mailto:support@helpdesk.example")) {
                    SsoUtils.sendEmail(CommonWebViewActivity.this);
                    return true;
                }
                if (url.contains("tel:000-00000000")) {
                    SsoUtils.dialPhone(CommonWebViewActivity.this);
                    return true;
                }
                boolean result = urlHandler.handleUrl(url);
                if (!result) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                refreshLayout.setRefreshing(false);
            }
        });

        // 设置WebChromeClient，处理新窗口、加载进度和网页title
        webView.setWebChromeClient(new WebChromeClient() {
            // The new window gets a throwaway child WebView. Its first navigation is turned into a
            // new CommonWebViewActivity opened for result, so pop-up pages never render in this
            // screen.
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView childWebView = new WebView(CommonWebViewActivity.this);
                childWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        CommonWebViewActivity.startForResult(CommonWebViewActivity.this, url);
                        return true;
                    }
                });
                // The transport must get the child WebView and the message must be sent back, or
                // the new window request is never completed.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(childWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value makes it visible again and sets the
                // progress, so a reload shows the bar once more.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE)
                    {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A page title replaces the title from the Intent only when it is non-empty, so
                // untitled pages keep the title the caller passed.
                if (!TextUtils.isEmpty(title)) {
                    titleView.setText(title);
                }
            }
        });

        // Tapping the error layout retries: it hides the error layout, shows the WebView and
        // reloads the same URL.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                webView.reload();
            }
        });
    }

    private void showErrorLayout() {
        errorLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public static void startForResult(Activity activity, String linkUrl) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(PARAM_LINK_URL, linkUrl);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The path is appended straight after the configured SSO URL with no separator added, so the
     * caller must supply any leading slash the base lacks.
     */
    public static void startWithBaseUrl(Activity activity, String linkUrl) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(PARAM_LINK_URL, EnvironmentConfigs.getConfig().getSsoUrl() + linkUrl);
        activity.startActivity(intent);

    }

    public static void startForResultWithCode(Activity activity, String linkUrl) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(PARAM_LINK_URL, linkUrl);
        activity.startActivityForResult(intent, REQUEST_CODE_ASSIST);
    }

    public static void start(Activity activity, String linkUrl) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(PARAM_LINK_URL, linkUrl);
        activity.startActivity(intent);
    }

    public static void startWithTitle(Activity activity, String linkUrl, String title) {
        Intent intent = new Intent(activity, CommonWebViewActivity.class);
        intent.putExtra(PARAM_LINK_URL, linkUrl);
        intent.putExtra(PARAM_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void onLoginSuccess(LoginResponse response) {

        SsoUtils.hideKeyboard(this);

        try {

            JSONObject object = new JSONObject();

            object.put("ssoid", response.getData().getSsoid());
            object.put("tgc", response.getData().getTgc());
            object.put("tgcCookieExpireTime", response.getData().getTgcCookieExpireTime());
            object.put("tgcCookieName", response.getData().getTgcCookieName());
            object.put(PARAM_ACCOUNT, response.getData().getAccount());
            object.put(PARAM_FIRE_LOGIN_TYPE, response.getData().getFirstLoginType());

            if (1 == LoginModeProvider.getMode()) {

                JTLoginActivity.launchLoginResult(this, object.toString());
            } else if (2 == LoginModeProvider.getMode()) {

                VerifyAccountAndPhoneActivity.startWithLoginResult(this, object.toString());
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onToast(String message) {
        CommonWebViewActivity.startWithBaseUrl(this, message);
        finish();
    }

    @Override
    public void onCaptcha(String url) {
        SsoUtils.logError("CommonWebViewActivity", "getAssistCode=" + url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onWarning(int retry, String message) {

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

        finish();
    }

    @Override
    public void needDegraded() {

    }

    @Override
    public void onError(int errorCode, String message) {

        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!TextUtils.isEmpty(this.linkUrl)) {
            webView.loadUrl(this.linkUrl);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayouts.activity_web_view);

        linkUrl = getIntent().getStringExtra(PARAM_LINK_URL);
        title = getIntent().getStringExtra(PARAM_TITLE);
        account = getIntent().getStringExtra(PARAM_ACCOUNT);
        avatar = getIntent().getStringExtra(PARAM_AVATAR);

        progressHelper = new DialogManager(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(ViewIds7.mRefreshLayout);
        webView = (WebView) findViewById(ViewIds7.mWebView);
        backButton = findViewById(ViewIds7.mBackBtn);
        closeButton = findViewById(ViewIds7.close_btn);
        titleView = (TextView) findViewById(ViewIds7.tv_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        errorLayout = findViewById(ViewIds7.mErrorLayout);
        progressBar = (ProgressBar) findViewById(ViewIds7.progress_bar);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The spinner only shows loading. Disabling the layout stops the pull-down gesture, so the
        // reload listener in initWebView is not triggered by a swipe while it stays disabled.
        refreshLayout.setRefreshing(true);
        refreshLayout.setEnabled(false);
        initWebView();

        // Built after initWebView so the bridge gets a WebView that already has its settings and
        // clients.
        urlHandler = new JsBridge(this, webView);

        // An assist deep link overrides any account extra with the link's account query parameter
        // and starts the check at once. Without type=assist, assistPresenter stays null.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                if ("assist".equals(type)) {
                    account = uri.getQueryParameter("account");
                    assistPresenter = new AssistedLoginPresenter(this);
                    assistPresenter.checkAssisted(account);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Progress dialogs are dismissed before the WebView is destroyed, and the bridge is
        // unsubscribed last, so that nothing stays tied to the closed activity.
        super.onDestroy();

        this.progressHelper.dismissDialogs();

        webView.destroy();

        this.urlHandler.unsubscribe();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key moves back through page history first and closes the activity only when
        // there is none. Returning true stops the default handling from finishing the activity
        // early.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns null outside the assist flow, and otherwise whatever the presenter holds from its
     * check.
     */
    public AssociateAssistedRequestCodeResponseVO getAssociateResponse() {
        if (assistPresenter == null) {
            return null;
        }
        return assistPresenter.getAssistedResponse();
    }

    /**
     * Outside the assist flow there is nothing to request, so the screen just closes. Otherwise it
     * logs in with the account from the deep link plus a login context built from this activity.
     */
    public void requestAssistCode() {
        if (assistPresenter == null) {
            finish();
            return;
        }
        assistPresenter.login(account, SsoUtils.buildLoginContext(this));
    }

    @Override
    public void showProgress() {

        // A progress dialog is not opened on an activity that is already finishing.
        if (!isFinishing()) {

            this.progressHelper.showProgress(this.getString(ResourceIds17.pls_wait));
        }
    }

    @Override
    public void hideProgress() {

        this.progressHelper.dismissProgress();
    }

}
