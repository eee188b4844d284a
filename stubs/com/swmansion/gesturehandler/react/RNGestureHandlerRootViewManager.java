// Stand-in for react-native-gesture-handler's RNGestureHandlerRootViewManager (the module is not
// in this build): the manager of the gesture root view, a plain FrameLayout here.
package com.swmansion.gesturehandler.react;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

public class RNGestureHandlerRootViewManager extends ViewGroupManager<ViewGroup> {
    @Override
    public String getName() {
        return "GestureHandlerRootView";
    }

    @Override
    protected ViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new FrameLayout(reactContext);
    }
}
