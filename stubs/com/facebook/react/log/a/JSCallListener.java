// Stand-in for the React Native fork's JS-call listener (the engine is not in this build): told of
// each call native code makes into a JS module.
// With no JS runtime no such calls are made, so nothing calls it.
package com.facebook.react.log.a;

import com.facebook.react.bridge.CatalystInstance;

public interface JSCallListener {
    void onJSCall(CatalystInstance instance, String module, String method, Object[] arguments);
}
