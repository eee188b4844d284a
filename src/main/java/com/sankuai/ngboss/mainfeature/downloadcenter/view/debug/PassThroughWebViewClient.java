/*
 * WebView client whose shouldOverrideUrlLoading always returns false. Every navigation started by
 * the page therefore loads inside the same WebView.
 */
package com.sankuai.ngboss.mainfeature.downloadcenter.view.debug;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PassThroughWebViewClient extends WebViewClient {
   PassThroughWebViewClient() {
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      return false;
   }
}
