// Stand-in for the web container SDK's OnAnalyzeParamsListener (not served here): a page that
// adds its analytics parameters to the URLs the container loads.
package com.sankuai.meituan.android.knb.listener;

public interface OnAnalyzeParamsListener {

    /**
     * Returns the url with this page's analytics parameters added.
     */
    String appendAnalyzeParams(String url);
}
