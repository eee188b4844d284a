/*
 * Exposes three JavaScript-callable entry points to a WebView and forwards each one to
 * StringHelper. A null helper makes each method do nothing, and the methods that return a value
 * then return null.
 */
package unnamed;

import android.webkit.JavascriptInterface;

public class JsBridge3 {
  private StringHelper stringHelper = null;

  public JsBridge3(final StringHelper stringHelper) {
    this.stringHelper = stringHelper;
  }

  @JavascriptInterface
  public String invokeHandler(final String msg, final String pattern, final String src) {
    String result = null;
    if (stringHelper != null) {
      // The end call sits in finally, so the trace section closes even when replaceAll throws.
      TraceLog.begin("invoke: " + msg);
      try {
        result = stringHelper.replaceAll(msg, pattern, src);
      } finally {
        TraceLog.end();
      }
    }
    return result;
  }

  @JavascriptInterface
  public void publishHandler(final String msg, final String pattern, final String src) {
    if (stringHelper != null) {
      stringHelper.storeValue(msg, pattern, src);
    }
  }

  @JavascriptInterface
  public String importScripts(final String[] groups) {
    // Delegates with a null pattern, and selectFirst decides what that means.
    return importScripts(groups, null);
  }

  @JavascriptInterface
  public String importScripts(final String[] groups, final String pattern) {
    String result = null;
    if (stringHelper != null) {
      TraceLog.begin("importScripts");
      try {
        result = stringHelper.selectFirst(groups, pattern);
      } finally {
        TraceLog.end();
      }
    }
    return result;
  }
}
