/*
 * Shows a URL in a full-window dialog that embeds either the MT web view or the platform WebView.
 * A HeraActivity context picks the kind from its runtime config, and any other context picks it
 * from the global flag. Both web views send link loads through handleUrl. It opens a non-http link
 * in an in-app activity when one resolves, passes a few fixed schemes to the system, and otherwise
 * lets the web view decide. The dialog closes on the back control or when the renderer process
 * dies, and show does nothing unless the context is an Activity that is not finishing.
 */
package com.meituan.mmp.lib.api.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.mmp.lib.HeraActivity;
import com.meituan.mmp.lib.config.ConfigUtils;
import com.meituan.mmp.lib.hera.HeraResources;
import com.meituan.mtwebkit.MTRenderProcessGoneDetail;
import com.meituan.mtwebkit.MTWebChromeClient;
import com.meituan.mtwebkit.MTWebView;
import com.meituan.mtwebkit.MTWebViewClient;

/**
 * 定制化 更多资料Dialog
 */
public class MoreDataDialog extends Dialog implements View.OnClickListener {
    /**
     * The constructor's sizing step casts this to Activity, so construction needs an Activity
     * context.
     */
    private Context context;
    private TextView title;

    public MoreDataDialog(final Context context, final String url) {
        super(context, HeraResources.Style.MMPDialogLikePage);
        this.context = context;
        setContentView(HeraResources.Layout.mmp_dialog_more_data);
        findViewById(HeraResources.Id.mmp_setting_back).setOnClickListener(this);
        title = (TextView) findViewById(HeraResources.Id.mmp_title);

        boolean isMTKernel;
        // The per-runtime web view setting wins for a HeraActivity, and any other context falls
        // back to the global ConfigUtils flag.
        if (context instanceof HeraActivity) {
            isMTKernel = ((HeraActivity) context).getRuntime().getConfig().webViewSettings.useMtWebView();
        } else {
            isMTKernel = ConfigUtils.useMtWebView();
        }

        LinearLayout content = (LinearLayout) findViewById(HeraResources.Id.content);
        content.addView((isMTKernel ? createMtWebView(context, url) : createWebView(context, url)),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // 对话框尺寸与宿主 Activity 的可见区域一致
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            Rect frame = new Rect();
            ((Activity) MoreDataDialog.this.context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            int width = frame.right - frame.left;
            int height = frame.bottom - frame.top;
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
        }
    }

    private View createMtWebView(final Context context, String url) {
        MTWebView webView = new MTWebView("mmp_util", context);
        webView.setWebChromeClient(new MTWebChromeClient() {

        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new MTWebViewClient() {
            @Override
            public boolean onRenderProcessGone(MTWebView view, MTRenderProcessGoneDetail detail) {
                dismiss();
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(MTWebView view, String url) {
                // Links that handleUrl consumes stop here, and every other link gets the client's
                // default decision.
                return handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
            }
        });

        return webView;
    }

    /**
     * Same setup as createMtWebView, built on the platform WebView and its client classes.
     */
    private View createWebView(final Context context, String url) {
        WebView webView = new WebView(context);

        webView.setWebChromeClient(new WebChromeClient() {

        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                dismiss();
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url) || super.shouldOverrideUrlLoading(view, url);
            }
        });
        return webView;
    }

    /**
     * Returns true when the URL was dispatched outside the web view, which cancels the in-page
     * load. URLs starting with http return false at once and load in place.
     */
    private boolean handleUrl(String url) {
        if (!url.startsWith("http")) {
            Intent externalRequest = new Intent("android.intent.action.VIEW", Uri.parse(url));
            PackageManager packageManager = getContext().getPackageManager();
            if (packageManager != null) {
                // The copy is pinned to this app's package, so only an activity inside the app can
                // receive it.
                Intent requestExplicit = new Intent(externalRequest);
                requestExplicit.setPackage(getContext().getPackageName());
                ResolveInfo resolveInfo = null;
                try {
                    // First asks for a match in the default category, then retries with flag 0,
                    // which drops that requirement.
                    resolveInfo = packageManager.resolveActivity(requestExplicit, PackageManager.MATCH_DEFAULT_ONLY);
                } catch (RuntimeException ignored) { // 解析失败按无法调起处理
                }
                if (resolveInfo == null || resolveInfo.activityInfo == null) {
                    try {
                        resolveInfo = packageManager.resolveActivity(requestExplicit, 0);
                    } catch (RuntimeException ignored) { // 解析失败按无法调起处理
                    }
                }
                if (resolveInfo != null && resolveInfo.activityInfo != null) {
                    // intent 可以正常调起
                    context.startActivity(requestExplicit);
                    return true;
                }
            }

            // 以下格式开头的 url 特定放通
            if (url.startsWith("weixin://")
                    || url.startsWith("tel:")
                    || url.startsWith("mailto:")
                    || url.startsWith("sms:")
                    || url.startsWith("geo:")) {
                // When no in-app activity resolves, these schemes go out through the unpinned
                // intent to any app. The URL counts as handled even when no app answers.
                try {
                    context.startActivity(externalRequest);
                } catch (ActivityNotFoundException ignored) { // 无可调起的应用
                }
                return true;
            }
        }
        // Other schemes fall through, and the web view's default handling decides what happens to
        // them.
        return false;
    }

    @Override
    public void onClick(View v) {
        // The back control is the only view wired to this listener, so any click closes the
        // dialog.
        dismiss();
    }

    @Override
    public void show() {
        try {
            // Showing on a finishing or non-Activity context is skipped, and any exception from
            // showing is printed rather than thrown.
            if (isActivityAlive()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            // Errors while dismissing, such as a window that is already gone, are printed and
            // swallowed so callers are not interrupted.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean isActivityAlive() {
        // False for a null or non-Activity context, and otherwise true until the activity starts
        // finishing.
        return !(context == null || !(context instanceof Activity)) && !((Activity) context).isFinishing();
    }
}
