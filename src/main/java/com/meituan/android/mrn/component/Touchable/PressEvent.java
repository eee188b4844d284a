/*
 * Sends an "onPress" event for a view tag with an optional data map. dispatch copies the map into
 * a new one. It sends that copy through the MRNEventEmitter JS module of the stored ReactContext
 * or through the emitter passed in, as useJsEmitter decides.
 */
package com.meituan.android.mrn.component.Touchable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.uimanager.events.Event;

public class PressEvent extends Event<PressEvent> {

    private WritableMap data;
    private ReactContext reactContext;
    private boolean useJsEmitter;

    PressEvent(int viewId, WritableMap writableMap, ReactContext reactContext, boolean useJsEmitter) {
        super(viewId);
        data = writableMap;
        this.reactContext = reactContext;
        this.useJsEmitter = useJsEmitter;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap eventData = Arguments.createMap();
        // A null data still sends an empty map.
        if (data != null) {
            eventData.merge(data);
        }

        if (useJsEmitter) {
            // On this path reactContext must be non-null.
            reactContext.getJSModule(MRNEventEmitter.class).receiveEvent(getViewTag(), getEventName(), eventData);
        } else {
            rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
        }
    }

    @Override
    public String getEventName() {
        return "onPress";
    }
}
