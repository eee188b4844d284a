// Stand-in for MRN's event sender (com.meituan.android.mrn.engine.MRNEventSender), which no registry serves: hands a
// native event to the page's JS through React Native's device-event emitter (with no JS runtime here, the emitter's
// proxy drops it).
package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class MRNEventSender {

    /** Sends the event with its data to the JS of the React context; nothing without a context. */
    public static void sendEvent(ReactContext context, String eventName, WritableMap data) {
        if (context == null) {
            return;
        }
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
    }
}
