/*
 * Layout that hosts web content and receives its web-client callbacks. It tags analyzed URLs with
 * wallet parameters from setData, which should run before loading. When a page starts it shows the
 * loading icon and hides the web container; LoadingReceiver later swaps them back. Load and SSL
 * errors are reported as events through PayReporter.
 */
package com.meituan.android.mwallet.hybridentrance.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.webkit.SslErrorHandler;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.android.knb.listener.NeedWrapUrlListener;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

import unnamed.ConfigRegistry;
import unnamed.PayReporter;

public class HybridView extends LinearLayout implements OnWebClientListener, OnAnalyzeParamsListener, NeedWrapUrlListener {
    private String token;
    private String source;
    private String ext;

    /**
     * Reset to false when a page starts and set to true when it finishes.
     */
    private boolean pageFinished;

    FrameLayout webContainer;
    ImageView loadingIcon;
    Animation loadingAnimation;

    protected HybridView() {
        super(null);
    }

    @Override
    public String appendAnalyzeParams(String analyzeUrl) {
        Uri.Builder uriBuilder = Uri.parse(analyzeUrl).buildUpon();
        if (!TextUtils.isEmpty(token))
            uriBuilder.appendQueryParameter("mwalletToken", token);
        if (!TextUtils.isEmpty(source))
            uriBuilder.appendQueryParameter("mwalletSource", source);
        if (!TextUtils.isEmpty(ext))
            uriBuilder.appendQueryParameter("mwalletExt", ext);
        if (!TextUtils.isEmpty(ConfigRegistry.get().getAppName()))
            uriBuilder.appendQueryParameter("appName", ConfigRegistry.get().getAppName());
        return uriBuilder.toString();
    }

    @Override
    public boolean shouldOverrideUrlLoading(String url) {
        // Returning false leaves every URL for the web view to load itself.
        return false;
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        // onPageFinished does not reverse this, so content stays hidden until LoadingReceiver
        // reveals it.
        loadingIcon.setVisibility(VISIBLE);
        webContainer.setVisibility(GONE);
        pageFinished = false;
    }

    @Override
    public void onPageFinished(String url) {
        pageFinished = true;
    }

    @Override
    public boolean needWrapUrl(String url) {

        // Every URL is reported as needing wrapping.
        return true;
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        // Only a fixed event id is reported; the error code, description and URL are not sent.
        PayReporter.reportModelClick(this, "pay_h6hfygyv",
                null, "c_pay_akecxwkl");
    }

    @Override
    public void onReceivedSslError(SslErrorHandler handler, SslError error) {
        // Reported as a separate event id from ordinary load errors.
        PayReporter.reportModelClick(this, "pay_ekpbltln",
                null, "c_pay_akecxwkl");
    }

    public void setData(String token, int source, String ext) {
        this.token = token;
        // Stored as a decimal string (3 becomes "3"), so after setData the source is never empty
        // and is always appended.
        this.source = String.valueOf(source);
        this.ext = ext;
    }

}
