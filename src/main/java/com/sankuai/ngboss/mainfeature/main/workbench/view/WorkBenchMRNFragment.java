/*
 * React Native page for the workbench, loaded from the rn_rms_boss-workbench bundle under the
 * boss-workbench component. The container calls notifyWorkBenchAppear to send JavaScript a
 * mrnWorkBenchWillAppear event that carries needRefresh "1". onPause records when the user left
 * the workbench service type and saves the whole leave-time map. onResume reports the service type
 * to BaseServiceFloatActivity.
 */
package com.sankuai.ngboss.mainfeature.main.workbench.view;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.meituan.android.mrn.container.MRNBaseFragment;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;
import com.sankuai.ngboss.mainfeature.base.smartsupport.ServiceFloatHelper;
import com.sankuai.ngboss.mainfeature.base.smartsupport.SmartSupportConfig;

import org.jetbrains.annotations.NotNull;

import unnamed.ServiceLeaveTimeStore;

public final class WorkBenchMRNFragment extends MRNBaseFragment {

    private final int serviceType = ServiceFloatHelper.ServiceType.WORKBENCH.getCode();

    @Override
    @NotNull
    public String getJSBundleName() {
        return "rn_rms_boss-workbench";
    }

    @Override
    @NotNull
    public String getMainComponentName() {
        return "boss-workbench";
    }

    public final void notifyWorkBenchAppear() {
        WritableMap event = Arguments.createMap();
        event.putString("needRefresh", "1");

        ReactInstanceManager reactInstanceManager = w3();
        // If the returned manager, its current context or the emitter is null, the event is
        // dropped quietly and not retried.
        if (reactInstanceManager != null) {
            ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
            if (reactContext != null) {
                DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                if (eventEmitter != null) {
                    eventEmitter.emit("mrnWorkBenchWillAppear", event);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SmartSupportConfig config = SmartSupportConfig.INSTANCE;
        // Stores the time in epoch milliseconds under the workbench service code, then saves the
        // whole map.
        config.getServiceLeaveTimes().put(this.serviceType, System.currentTimeMillis());
        ServiceLeaveTimeStore.INSTANCE.save(config.getServiceLeaveTimes());
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseServiceFloatActivity.Companion.onServiceResume(this.serviceType);
    }
}
