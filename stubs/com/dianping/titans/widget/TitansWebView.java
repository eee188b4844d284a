// Stand-in for the Titans web container's WebView (com.dianping.titans.widget.TitansWebView), which no
// registry serves: a plain platform WebView, so layouts that name it inflate.
package com.dianping.titans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view that app layouts embed.
 */
public class TitansWebView extends WebView {

    public TitansWebView(Context context) {
        super(context);
    }

    public TitansWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
