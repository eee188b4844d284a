// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// the web page events a plugin receives; the boolean ones return true when the plugin handled
// the event.
package com.sankuai.titans.protocol.lifecycle;

import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.utils.WebResourceError;

public interface IWebPageLifeCycle {
    boolean onWebUrlLoad(ITitansWebPageContext webPageContext, WebUrlLoadParam urlLoadParam);

    boolean onWebOverrideUrlLoading(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param);

    void onWebReceivedError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceError error);

    void onWebReceivedHttpError(ITitansWebPageContext webPageContext, WebResourceRequest request,
            WebResourceResponse errorResponse);

    boolean onConsoleMessage(ITitansWebPageContext webPageContext, ConsoleMessage consoleMessage);
}
