// Stand-in for React Native's ReactRootView (the engine is not in this build): the view that a JS
// app renders into; with no JS runtime it is an empty FrameLayout.
package com.facebook.react;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }

    public ReactRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tag React gives this root view; with no JS runtime here, the view's id. */
    public int getRootViewTag() {
        return getId();
    }
}
