// Stand-in for React Native's UIManagerModule (the engine is not in this build): the module that
// owns React's native views and the event dispatcher; with no JS runtime it holds no views, so a
// tag resolves to no view.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerModule extends ReactContextBaseJavaModule implements UIManager {
    private final EventDispatcher mEventDispatcher;

    public UIManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mEventDispatcher = new EventDispatcher(reactContext);
    }

    @Override
    public String getName() {
        return "UIManager";
    }

    @Override
    public EventDispatcher getEventDispatcher() {
        return mEventDispatcher;
    }

    /** Hands data to the shadow node of the view with the tag; no shadow nodes exist without a JS runtime. */
    public void setViewLocalData(int tag, Object data) {
    }

    /** Returns the native view with the React tag; none exists without a JS runtime. */
    public View resolveView(int tag) {
        return null;
    }
}
