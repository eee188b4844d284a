package com.meituan.mmp.lib.page.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A navigation bar that a mini-program's host supplies in place of the default one (see
 * NavigationBarFactory).
 */
public class CustomNavigationBar extends FrameLayout {

    public CustomNavigationBar(Context context) {
        super(context);
    }

    /**
     * Height of the navigation bar in pixels. (The same 45 dp as NavigationBar; this build's
     * choice, the tree states no other value.)
     */
    public static int getFixedHeight() {
        return NavigationBar.getMaximumHeight();
    }
}
