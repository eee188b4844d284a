/*
 * A FrameLayout with no added behavior. It can be created in code or inflated from XML through the
 * AttributeSet constructor.
 */
package com.sankuai.meituan.mtlive.player.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MTPlayerView extends FrameLayout {

    public MTPlayerView(Context context) {
        super(context);
    }

    public MTPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
