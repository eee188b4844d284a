/*
 * WebView chrome client that forwards only JavaScript console errors to Logger2, tagged with
 * WebViewActivity's simple name and carrying the line number, message and source id. Warnings,
 * logs, tips and debug messages are not forwarded.
 */
package com.tencent.msepay.sdk.util;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.tencent.msepay.sdk.activity.WebViewActivity;

public class ConsoleLogChromeClient extends WebChromeClient {
    private static final String webViewTag = WebViewActivity.class.getSimpleName();

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        super.onConsoleMessage(consoleMessage);
        switch (consoleMessage.messageLevel()) {
            case WARNING:
                break;
            case LOG:
                break;
            case ERROR:
                Logger2.logError(
                        webViewTag,
                        "lineNumber: " + consoleMessage.lineNumber(),
                        ",  message: " + consoleMessage.message(),
                        ",  sourceId: " + consoleMessage.sourceId());
                break;
            case TIP:
                break;
            case DEBUG:
                break;
        }
        // Returning false leaves the message unhandled, so the WebView still applies its default
        // console handling.
        return false;
    }
}
