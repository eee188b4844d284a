// Stand-in for React Native's ReactContextBaseJavaModule (the engine is not in this build): a
// native module that keeps the ReactApplicationContext it was made with.
package com.facebook.react.bridge;

import android.app.Activity;

public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext mReactApplicationContext;

    public ReactContextBaseJavaModule() {
        this(null);
    }

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        mReactApplicationContext = reactContext;
    }

    /** Returns the context this module was made with. */
    public final ReactApplicationContext getReactApplicationContext() {
        return mReactApplicationContext;
    }

    /** Returns the context while its instance is active; else logs a warning and returns null. */
    protected final ReactApplicationContext getReactApplicationContextIfActiveOrWarn() {
        if (mReactApplicationContext != null && mReactApplicationContext.hasActiveCatalystInstance()) {
            return mReactApplicationContext;
        }
        android.util.Log.w("ReactNative", "Catalyst Instance has already disappeared");
        return null;
    }

    /** Returns the context's current Activity, or null. */
    protected final Activity getCurrentActivity() {
        return mReactApplicationContext == null ? null : mReactApplicationContext.getCurrentActivity();
    }
}
