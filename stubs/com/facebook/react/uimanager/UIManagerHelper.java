// Stand-in for React Native's UIManagerHelper (the engine is not in this build): finds the event
// dispatcher of a React context.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;

public class UIManagerHelper {
    /** Returns the event dispatcher for the view with the tag, or null when the context has no UIManagerModule. */
    public static EventDispatcher getEventDispatcherForReactTag(ReactContext context, int reactTag) {
        if (!context.hasActiveCatalystInstance()) {
            return null;
        }
        UIManagerModule uiManager = context.getNativeModule(UIManagerModule.class);
        return uiManager == null ? null : uiManager.getEventDispatcher();
    }
}
