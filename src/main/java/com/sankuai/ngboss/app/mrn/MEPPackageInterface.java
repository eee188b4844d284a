/*
 * Supplies the MRN container with the native modules and view managers this app registers for
 * React Native. a() returns one ReactPackageProvider. Each of its factory methods builds fresh
 * instances bound to the given ReactApplicationContext: nine bridge modules and five view
 * managers. A module or view manager that is not listed here cannot be reached from JS.
 */
package com.sankuai.ngboss.app.mrn;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.IMRNPackageBuilder;
import com.sankuai.ngboss.app.mrn.sse.MEPMRNNetwork4SSE;
import com.sankuai.ngboss.mainfeature.main.usercenter.view.WalletComponentManager;
import com.sankuai.ngboss.mainfeature.patrol.FullScreenViewManager;
import com.sankuai.ngboss.mainfeature.patrol.RMSFullScreenViewManager;
import com.sankuai.ngboss.mainfeature.patrol.RMSVideoViewManager;
import com.sankuai.rn.sketch.canvas.SketchCanvasManager;
import com.sankuai.rn.sketch.canvas.SketchCanvasModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ReactPackageProvider;

public class MEPPackageInterface implements IMRNPackageBuilder {
    @Override
    public List<ReactPackageProvider> a() {
        // A single provider is added, so every module and view manager comes from the one
        // anonymous class below.
        List<ReactPackageProvider> providerList = new ArrayList<>();

        providerList.add(new ReactPackageProvider() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                // New instances are built on each call, so each React context gets its own module
                // objects, including separate MEPMRNDishBridge callback state.
                List<NativeModule> nativeModules = new ArrayList<>();
                nativeModules.add(new MEPNativeMrnBridge(reactContext));
                nativeModules.add(new MEPMRNAccountBridge(reactContext));
                nativeModules.add(new MEPMRNDishBridge(reactContext));
                nativeModules.add(new MEPSmartBookingBridge(reactContext));
                nativeModules.add(new MEPViewLayoutBridge(reactContext));
                nativeModules.add(new MEPMRNSmartSupportBridge(reactContext));
                nativeModules.add(new MEPMRNNetwork4SSE(reactContext));
                nativeModules.add(new SketchCanvasModule(reactContext));
                nativeModules.add(new MEPVTNativeMrnBridge(reactContext));
                return nativeModules;
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                // Arrays.asList returns a fixed-size list, so adding to it later throws
                // UnsupportedOperationException. Use a mutable list if managers are added
                // conditionally.
                // ReactVideoManager (the older patrol player, VideoViewLayout) is not registered: its layout
                // bindings are not in the tree.
                return Arrays.<ViewManager>asList(
                        new FullScreenViewManager(),
                        new RMSFullScreenViewManager(),
                        new RMSVideoViewManager(),
                        new SketchCanvasManager(),
                        new WalletComponentManager()
                );
            }
        });

        // The returned list is mutable, so another provider could be appended before returning.
        return providerList;
    }
}
