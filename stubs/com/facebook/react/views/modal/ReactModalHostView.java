// Stand-in for React Native's ReactModalHostView (the engine is not in this build): the native
// view behind a React <Modal>; an empty FrameLayout here.
package com.facebook.react.views.modal;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactModalHostView extends FrameLayout {
    public ReactModalHostView(Context context) {
        super(context);
    }
}
