// Stand-in for the web container SDK's NeedWrapUrlListener (not served here): asked before the
// container adds the page's analytics parameters (OnAnalyzeParamsListener) to a url it loads.
package com.sankuai.meituan.android.knb.listener;

public interface NeedWrapUrlListener {

    /**
     * Returns true when url may be wrapped, that is, get the page's analytics parameters.
     */
    boolean needWrapUrl(String url);
}
