package unnamed;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.sankuai.ng.kmp.mrn.bridge.nativemodule.MrnBridgePackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The MSI bridge's React package as a provider (MRNMsiPackageBuilder): the MRNMsiBridge native module of
 * MrnBridgePackage, no view managers.
 */
public class MsiReactPackageProvider implements ReactPackageProvider {
    private final MrnBridgePackage bridgePackage = new MrnBridgePackage();

    @NonNull
    @Override
    public List<NativeModule> createNativeModules(@NonNull ReactApplicationContext context) {
        return new ArrayList<>(bridgePackage.createNativeModules(context));
    }

    @NonNull
    @Override
    public List<ViewManager> createViewManagers(@NonNull ReactApplicationContext context) {
        return new ArrayList<>();
    }
}
