/*
 * Supplies the native modules and view managers to register for a given React application context.
 * Both methods must return non-null lists.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

public interface ReactPackageProvider {
    @NonNull
    List<NativeModule> createNativeModules(@NonNull ReactApplicationContext context);
    @NonNull
    List<ViewManager>  createViewManagers(@NonNull ReactApplicationContext context);
}
