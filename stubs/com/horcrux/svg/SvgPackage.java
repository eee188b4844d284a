// Stand-in for react-native-svg's SvgPackage (the module is not in this build): the package of
// React's SVG views, which draw what JS describes; it supplies nothing here. It is also the
// project's ReactPackageProvider (its other name for ReactPackage), as both package lists take it.
package com.horcrux.svg;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

import unnamed.ReactPackageProvider;

public class SvgPackage implements ReactPackage, ReactPackageProvider {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
