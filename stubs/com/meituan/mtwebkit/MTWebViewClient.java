// Stand-in for the web kernel's page client (the kernel is not in this build): the callbacks a page's host overrides.
package com.meituan.mtwebkit;

public class MTWebViewClient {

    /** Whether the host takes the url instead of the view loading it; by default the view loads it. */
    public boolean shouldOverrideUrlLoading(MTWebView view, String url) {
        return false;
    }

    /** The page's renderer went; true when the host handled it. By default not handled. */
    public boolean onRenderProcessGone(MTWebView view, MTRenderProcessGoneDetail detail) {
        return false;
    }
}
