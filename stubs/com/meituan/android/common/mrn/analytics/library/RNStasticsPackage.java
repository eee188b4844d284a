// Stand-in for the analytics SDK's React Native package (the JS bridge of the analytics back-end,
// which is not in this build): it registers no native module and no view manager.
package com.meituan.android.common.mrn.analytics.library;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import unnamed.ReactPackageProvider;

public class RNStasticsPackage implements ReactPackageProvider {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
