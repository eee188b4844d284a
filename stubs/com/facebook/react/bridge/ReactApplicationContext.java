// Stand-in for React Native's ReactApplicationContext (the engine is not in this build): the
// ReactContext over the application's Context that native modules are made with.
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
