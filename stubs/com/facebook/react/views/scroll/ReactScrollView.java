// Stand-in for React Native's ReactScrollView (the engine is not in this build): the native view
// behind a React <ScrollView>; a plain ScrollView here.
package com.facebook.react.views.scroll;

import android.content.Context;
import android.widget.ScrollView;

public class ReactScrollView extends ScrollView {
    public ReactScrollView(Context context) {
        super(context);
    }
}
