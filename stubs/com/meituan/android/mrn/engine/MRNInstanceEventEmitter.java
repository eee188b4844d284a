// Stand-in for the MRN engine's event helper (of the in-house React-Native container): sends a
// device event to the JS side of one MRN instance; with no JS runtime here, the RN stand-in drops it.
package com.meituan.android.mrn.engine;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/** Sends events to an MRN instance's JS side. */
public final class MRNInstanceEventEmitter {
    private MRNInstanceEventEmitter() {
    }

    /** Emits the named event with its data to the instance's JS side. */
    public static void emit(MRNInstanceInfo instance, String eventName, WritableMap data) {
        if (instance != null && instance.context != null && instance.context.hasActiveCatalystInstance()) {
            instance.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, data);
        }
    }
}
