// Stand-in for React Native's DeviceEventManagerModule (the engine is not in this build): holds the
// JS module interface through which native code emits device events.
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
    /** The JS side's event emitter; with no JS runtime its proxy drops the events. */
    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
