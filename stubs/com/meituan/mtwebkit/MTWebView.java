// Stand-in for the web engine's web view (the web engine is not in this build): the view that hosts
// a page, in a system web view made on first use. PrivateAccess is the channel through which the inner system web
// view hands its scroll events back; here nothing listens to them.
package com.meituan.mtwebkit;

import android.content.Context;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class MTWebView extends FrameLayout {
    private WebView webView;

    public MTWebView(Context context) {
        super(context);
    }

    /** A web view for the named business. */
    public MTWebView(String business, Context context) {
        super(context);
    }

    private WebView webView() {
        if (webView == null) {
            webView = new WebView(getContext());
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return webView;
    }

    public MTWebSettings getSettings() {
        return new MTWebSettings(webView().getSettings());
    }

    public void loadUrl(String url) {
        webView().loadUrl(url);
    }

    public void setWebChromeClient(MTWebChromeClient client) {
        webView().setWebChromeClient(client == null ? null : new WebChromeClient());
    }

    /** The client is told of the url loads and renderer losses of the page. */
    public void setWebViewClient(final MTWebViewClient client) {
        if (client == null) {
            webView().setWebViewClient(null);
            return;
        }
        webView().setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return client.shouldOverrideUrlLoading(MTWebView.this, url);
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                return client.onRenderProcessGone(MTWebView.this, new MTRenderProcessGoneDetail(detail.didCrash()));
            }
        });
    }

    public class PrivateAccess {
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            MTWebView.this.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
