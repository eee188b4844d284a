package unnamed;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

/**
 * A package whose native modules are created with the ReactInstanceManager;
 * creating them from the context alone is not supported.
 */
@Deprecated
public abstract class ReactInstanceModulePackage implements ReactPackageProvider {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // This always throws. Modules have to be built through createPackageModules, which also
    // receives the ReactInstanceManager.
    throw new RuntimeException("ReactInstancePackage must be passed in the ReactInstanceManager.");
  }

  public abstract List<NativeModule> createPackageModules(
          ReactApplicationContext reactContext,
          ReactInstanceManager reactInstanceManager);
}
