// Stand-in for react-native-gesture-handler's RNGestureHandlerButtonViewManager (the module is not
// in this build): the manager of gesture buttons, clickable FrameLayouts here.
package com.swmansion.gesturehandler.react;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RNGestureHandlerButtonViewManager extends ViewGroupManager<ViewGroup> {
    @Override
    public String getName() {
        return "RNGestureHandlerButton";
    }

    @Override
    protected ViewGroup createViewInstance(ThemedReactContext reactContext) {
        FrameLayout button = new FrameLayout(reactContext);
        button.setClickable(true);
        return button;
    }
}
