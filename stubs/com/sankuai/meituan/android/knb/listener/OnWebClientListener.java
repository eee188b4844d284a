// Stand-in for the web container SDK's OnWebClientListener (not served here): the page callbacks
// the container's WebView hands on to the page that hosts it.
package com.sankuai.meituan.android.knb.listener;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;

public interface OnWebClientListener {

    /**
     * Returns true when the page handles the url itself and the WebView must not load it.
     */
    boolean shouldOverrideUrlLoading(String url);

    /**
     * Called when the WebView starts loading url.
     */
    void onPageStarted(String url, Bitmap favicon);

    /**
     * Called when the WebView has finished loading url.
     */
    void onPageFinished(String url);

    /**
     * Called when loading failingUrl failed.
     */
    void onReceivedError(int errorCode, String description, String failingUrl);

    /**
     * Called on an SSL error; the container cancels the load afterwards.
     */
    void onReceivedSslError(SslErrorHandler handler, SslError error);
}
