// Stand-in for MRN's WebViewMessageHandler (its web-view component is not in this build): what
// receives the messages a page's JS posts through WebMessageBridge.
package com.meituan.android.mrn.component.mrnwebview;

/**
 * Receives messages posted by a web page.
 */
public interface WebViewMessageHandler {
    /** Handles one posted message. */
    void handleMessage(String message);
}
