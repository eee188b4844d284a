/*
 * Wraps a package provider's native modules as ModuleHolder objects through ModuleIterable, and
 * logs a fallback notice on every call.
 */
package unnamed;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ModuleHolder;
import com.facebook.react.bridge.ReactApplicationContext;

public class LazyModuleAdapter {
    public static Iterable<ModuleHolder> createModules(ReactPackageProvider reactPackageProvider, ReactApplicationContext reactApplicationContext, ReactInstanceManager reactInstanceManager) {
        AppLogger3.log("ReactNative", reactPackageProvider.getClass().getSimpleName() + " is not a LazyReactPackage, falling back to old version.");
        // Providers that implement ReactInstanceModulePackage also receive the
        // ReactInstanceManager; all others build their modules from the context alone.
        return new ModuleIterable(reactPackageProvider instanceof ReactInstanceModulePackage ? ((ReactInstanceModulePackage) reactPackageProvider).createPackageModules(reactApplicationContext, reactInstanceManager) : reactPackageProvider.createNativeModules(reactApplicationContext));
    }
}
