// Stand-in for the MRN SDK's MRNMainPackage (the in-house React Native container's own package,
// not in this build): the native modules and view managers every MRN page registers; here the page
// router, the native-to-JS config module and the page view (MRNPageView, a native page in an RN page).
package com.meituan.android.mrn.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.component.pageview.MRNPageViewManager;
import com.meituan.android.mrn.module.MRNNativeToJSConfigModule;
import com.meituan.android.mrn.module.PageRouterModule;

import java.util.ArrayList;
import java.util.List;

public class MRNMainPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new PageRouterModule(reactContext));
        modules.add(new MRNNativeToJSConfigModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> managers = new ArrayList<>();
        managers.add(new MRNPageViewManager());
        return managers;
    }
}
