/*
 * Gives JavaScript access to A/B test strategies: the single bridge method looks up the strategy
 * named by the caller through the shared strategy manager and resolves the promise with it.
 */
package com.meituan.android.mrn.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import unnamed.ABStrategyManager;

@ReactModule(name = MRNABTestStrategyModule.MODULE_NAME)
public class MRNABTestStrategyModule extends ReactContextBaseJavaModule {
    public static final String MODULE_NAME = "MRNABTestStrategyModule";

    public MRNABTestStrategyModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @ReactMethod
    public void getABStrategy(String abName, Promise result) {
        // With no promise the result could not be delivered, so the lookup is skipped.
        if (result == null) {
            return;
        }
        ABStrategyManager manager = ABStrategyManager.getInstance();
        String str = manager.getStrategy(abName);
        // An unknown name resolves to the empty string rather than null, so JavaScript always gets
        // a string.
        if (str == null) {
            str = "";
        }
        result.resolve(str);
    }
}
