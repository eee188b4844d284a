package com.meituan.android.mrn.component.Touchable;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.WritableMap;

/** The JS module that receives touch events of MRN views. */
public interface MRNEventEmitter extends JavaScriptModule {
    /** Sends the event under the view tag and name to JS. */
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
