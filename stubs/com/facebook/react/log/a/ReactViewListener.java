// Stand-in for the React Native fork's view listener (the engine is not in this build): told when a
// React view is created and dropped. With no JS runtime no React views are created, so nothing
// calls it.
package com.facebook.react.log.a;

import com.facebook.react.bridge.ReactApplicationContext;

public interface ReactViewListener {
    void onCreateView(ReactApplicationContext context, String viewName, int tag);

    void onDropView(ReactApplicationContext context, String viewName, int tag);
}
