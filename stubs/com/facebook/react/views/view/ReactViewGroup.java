// Stand-in for React Native's ReactViewGroup (the engine is not in this build): the native view
// behind a React <View>; here a FrameLayout, with no z-index reordering and no overflow prop.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {
    public ReactViewGroup(Context context) {
        super(context);
    }

    /** Returns the overflow style JS set; React props never arrive here, so it is unset (null). */
    public String getOverflow() {
        return null;
    }

    /** Returns the drawing index of the child at the index; children keep their order here. */
    public int getZIndexMappedChildIndex(int index) {
        return index;
    }
}
