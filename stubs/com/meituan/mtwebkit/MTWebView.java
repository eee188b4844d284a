// Stand-in for the web engine's web view (the web engine is not in this build): the view that hosts
// a page. PrivateAccess is the channel through which the inner system web view hands its scroll
// events back; here nothing listens to them.
package com.meituan.mtwebkit;

import android.content.Context;
import android.widget.FrameLayout;

public class MTWebView extends FrameLayout {

    public MTWebView(Context context) {
        super(context);
    }

    public class PrivateAccess {
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
            MTWebView.this.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }
    }
}
