/*
 * Registers one React Native native module, an exceptions manager built from the given engine
 * state, and no view managers.
 */
package unnamed;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.engine.EngineState;
import com.meituan.android.mrn.module.MRNExceptionsManagerModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExceptionsReactPackage implements ReactPackageProvider {
    private final EngineState engine;
    private ReactInstanceHost devSupportManager = null;

    public ExceptionsReactPackage(EngineState engine) {
        this.engine = engine;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The dev support manager is read only when modules are created. If the engine or its host
        // is null, the field keeps its earlier value, which starts as null.
        if (engine != null && engine.getHost() != null) {
            devSupportManager = engine.getHost().getDevSupportManager();
        }

        // Arrays.asList returns a fixed-size list, so no modules can be added to it afterwards.
        return Arrays.asList(new NativeModule[]{
                new MRNExceptionsManagerModule(reactContext, engine, devSupportManager),
        });
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
