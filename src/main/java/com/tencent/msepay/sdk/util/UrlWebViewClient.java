package com.tencent.msepay.sdk.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.tencent.msepay.sdk.activity.WebViewActivity;

import java.util.List;

public class UrlWebViewClient extends WebViewClient {
    private static final String logTag = WebViewActivity.class.getSimpleName();

    private final Activity activity;

    public UrlWebViewClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        Logger2.logError(logTag, "errorCode: " + errorCode, ",  description: " + description, ",  failingUrl: " + failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("http") && !url.startsWith("https") && !url.startsWith("jsbridge")) {
            if (url.startsWith("intent://")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory("android.intent.category.BROWSABLE");
                    // Clearing the component and selector, together with the BROWSABLE category,
                    // limits matches to activities that accept browsable links rather than a
                    // target named inside the URL.
                    intent.setComponent(null);
                    intent.setSelector(null);
                    PackageManager pm = activity.getPackageManager();
                    List<?> list = pm.queryIntentActivities(intent, 0);
                    if (list.size() > 0) {
                        // Request code -1 means no result comes back. When no activity matches,
                        // nothing starts, but the URL is still consumed.
                        activity.startActivityIfNeeded(intent, -1);
                    }

                    Logger2.logInfo("处理自定义intent协议", new Object[0]);
                    return true;
                } catch (Exception ex) {
                    Logger2.logError(ex.toString());
                    Logger2.logInfo("处理自定义intent协议失败", new Object[0]);
                    return true;
                }
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);

                    Logger2.logInfo("处理自定义scheme协议", new Object[0]);
                    return true;
                } catch (Exception ex) {
                    Logger2.logError(ex.toString());
                    Logger2.logInfo("您所打开的第三方App未安装！", new Object[0]);
                    Toast.makeText(activity, "未安装App或版本过低", Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        }

        return super.shouldOverrideUrlLoading(view, url);
    }
}
