// Stand-in for the React Native fork's native-API call listener (the engine is not in this build),
// under the shrunk name that its callers use: told of each call JS makes into a native module.
// With no JS runtime no such calls happen, so nothing calls it.
package com.facebook.react.log.a;

import com.facebook.react.bridge.BaseJavaModule;

public interface a_2 {
    void a(BaseJavaModule module, String methodName);
}
