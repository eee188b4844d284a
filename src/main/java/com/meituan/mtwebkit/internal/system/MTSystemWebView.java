/*
 * Platform WebView hosted inside an MTWebView, mirroring its own scrolling onto that parent and
 * passing over-scroll events through privateAccess.
 */
package com.meituan.mtwebkit.internal.system;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.meituan.mtwebkit.MTWebView;

public class MTSystemWebView extends WebView {

    MTWebView mtWebView;
    private MTWebView.PrivateAccess privateAccess;

    public MTSystemWebView(MTWebView mtWebView, MTWebView.PrivateAccess privateAccess) {
        super(mtWebView.getContext());
        this.mtWebView = mtWebView;
        this.privateAccess = privateAccess;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Shifts the view by its scroll offset with opposite margins on each side, keeping its
        // size. For l=0, t=300: topMargin 300, bottomMargin -300, same height, moved down 300,
        // while mtWebView scrolls to 300. The cast requires the parent to give FrameLayout layout
        // params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.leftMargin = l;
        params.topMargin = t;
        params.rightMargin = -l;
        params.bottomMargin = -t;
        requestLayout();
        mtWebView.scrollTo(l, t);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        privateAccess.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

}
