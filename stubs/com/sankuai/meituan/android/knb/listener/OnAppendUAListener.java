// Stand-in for the web container SDK's OnAppendUAListener (not served here): the text a page adds
// to the WebView's user agent.
package com.sankuai.meituan.android.knb.listener;

public interface OnAppendUAListener {

    /**
     * Returns the text appended (after a space) to the WebView's user agent.
     */
    String onAppendUA();
}
