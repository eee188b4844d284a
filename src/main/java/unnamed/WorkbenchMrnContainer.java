/*
 * React Native container fragment for the workbench page: on pause it records a visit for the
 * workbench page code, on resume it shows the service float for that code, and emitRefreshEvent
 * sends a needRefresh flag to JavaScript.
 */
package unnamed;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.sankuai.ngboss.mainfeature.base.BaseServiceFloatActivity;

import org.jetbrains.annotations.NotNull;

public final class WorkbenchMrnContainer extends com.meituan.android.mrn.container.MRNBaseFragment {
  /**
   * Read once per fragment instance from the WORKBENCH page id and shared by the pause and resume
   * hooks.
   */
  private final int workbenchCode = FloatingAsrButton.PageId.WORKBENCH.getCode();

  @Override
  public void onPause() {
    super.onPause();
    HomeTabFrequencyControl.recordVisit(workbenchCode);
  }

  @Override
  public void onResume() {
    super.onResume();
    BaseServiceFloatActivity.Companion.showServiceFloatOnCurrentByType(workbenchCode);
  }

  public final void emitRefreshEvent() {
    WritableMap params = Arguments.createMap();
    params.putString("needRefresh", "1");
    // A null anywhere along the manager, context and emitter chain drops the event silently, for
    // example when no React context exists yet.
    ReactInstanceManager manager = this.w3();
    if (manager != null) {
      ReactContext reactContext = manager.getCurrentReactContext();
      if (reactContext != null) {
        DeviceEventManagerModule.RCTDeviceEventEmitter emitter =
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
        if (emitter != null) {
          emitter.emit("mrnWorkBenchWillAppear", params);
        }
      }
    }

  }

  @Override
  @NotNull
  public String getMainComponentName() {
    return "boss-workbench";
  }

  @Override
  @NotNull
  public String getJSBundleName() {
    return "rn_rms_boss-workbench";
  }
}
