// Stand-in for the KNB/Titans web container's TitansXWebView (not served here): a platform WebView
// that is driven by its own KNBWebCompat (page callbacks, JS bridge, close handler).
package com.sankuai.meituan.android.knb;

import android.content.Context;
import android.webkit.WebView;

/**
 * A WebView with its own web container.
 */
public class TitansXWebView extends WebView {
    private final KNBWebCompat mKnbWebCompat = new KNBWebCompat();

    public TitansXWebView(Context context) {
        super(context);
        mKnbWebCompat.attach(this);
    }

    /** Returns the container that drives this WebView. */
    public KNBWebCompat getmKnbWebCompat() {
        return mKnbWebCompat;
    }
}
