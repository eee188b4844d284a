// Stand-in for React Native's ReactInstanceManager (the engine is not in this build): makes one
// ReactApplicationContext whose CatalystInstance holds the native modules of the given packages.
// It starts no JS runtime, so no bundle runs and no React views are rendered.
package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Context mApplicationContext;
    private final List<ReactPackage> mPackages;
    private ReactApplicationContext mCurrentReactContext;

    public ReactInstanceManager(Context applicationContext, List<ReactPackage> packages) {
        mApplicationContext = applicationContext;
        mPackages = new ArrayList<>(packages);
    }

    /** Makes the context and registers the UIManagerModule and the packages' native modules in it, once. */
    public synchronized void createReactContextInBackground() {
        if (mCurrentReactContext != null) {
            return;
        }
        ReactApplicationContext reactContext = new ReactApplicationContext(mApplicationContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new UIManagerModule(reactContext));
        for (ReactPackage reactPackage : mPackages) {
            modules.addAll(reactPackage.createNativeModules(reactContext));
        }
        CatalystInstanceImpl instance = new CatalystInstanceImpl(modules);
        reactContext.initializeWithInstance(instance);
        instance.initialize();
        mCurrentReactContext = reactContext;
    }

    /** Returns the context made by createReactContextInBackground, or null before it. */
    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }
}
