// Stand-in for the video SDK's player view (the native video renderer is not in this build): a plain
// container that the players attach to and that shows nothing of its own.
package com.sankuai.meituan.player.vodlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a video player renders into.
 */
public class MTVodPlayerView extends FrameLayout {

    public MTVodPlayerView(Context context) {
        super(context);
    }

    public MTVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
