// Stand-in for React Native's EventDispatcher (the engine is not in this build): delivers view
// events to JS; here each event dispatches itself at once to the context's RCTEventEmitter, whose
// proxy drops it since no JS runtime runs.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;

public class EventDispatcher {
    private final ReactApplicationContext mReactContext;

    public EventDispatcher(ReactApplicationContext reactContext) {
        mReactContext = reactContext;
    }

    /** Dispatches the event on the main thread. */
    public void dispatchEvent(final Event event) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                event.dispatch(mReactContext.getJSModule(RCTEventEmitter.class));
            }
        });
    }
}
