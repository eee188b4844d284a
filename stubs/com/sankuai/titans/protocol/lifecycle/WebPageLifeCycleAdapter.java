// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// web page events with handlers that do nothing and handle nothing, to override the ones needed.
package com.sankuai.titans.protocol.lifecycle;

import android.webkit.ConsoleMessage;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.sankuai.titans.protocol.context.ITitansWebPageContext;
import com.sankuai.titans.protocol.utils.WebResourceError;

public class WebPageLifeCycleAdapter implements IWebPageLifeCycle {
    @Override
    public boolean onWebUrlLoad(ITitansWebPageContext webPageContext, WebUrlLoadParam urlLoadParam) {
        return false;
    }

    @Override
    public boolean onWebOverrideUrlLoading(ITitansWebPageContext webPageContext, WebOverrideUrlLoadingParam param) {
        return false;
    }

    @Override
    public void onWebReceivedError(ITitansWebPageContext webPageContext, WebResourceRequest request, WebResourceError error) {
    }

    @Override
    public void onWebReceivedHttpError(ITitansWebPageContext webPageContext, WebResourceRequest request,
            WebResourceResponse errorResponse) {
    }

    @Override
    public boolean onConsoleMessage(ITitansWebPageContext webPageContext, ConsoleMessage consoleMessage) {
        return false;
    }
}
