/*
 * Exposes a JavaScript-callable postMessage method to a WebView and passes each string it
 * receives, unchanged, to the handler given at construction.
 */
package com.meituan.android.mrn.component.mrnwebview;

import android.webkit.JavascriptInterface;

class WebMessageBridge {

    private WebViewMessageHandler host;

    WebMessageBridge(WebViewMessageHandler host){
        this.host = host;
    }

    @JavascriptInterface
    public void postMessage(String message){
        host.handleMessage(message);
    }
}
