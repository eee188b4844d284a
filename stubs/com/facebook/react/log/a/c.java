// Stand-in for the React Native fork's view listener (the engine is not in this build), under the
// shrunk name that its callers use: told when a React view is created (a) and dropped (b). With no
// JS runtime no React views are created, so nothing calls it.
package com.facebook.react.log.a;

import com.facebook.react.bridge.ReactApplicationContext;

public interface c {
    void a(ReactApplicationContext context, String viewName, int tag);

    void b(ReactApplicationContext context, String viewName, int tag);
}
