/*
 * Reports container details for a React Native context: a fixed container version and name, plus
 * the name of the bundle the engine has loaded. The returned info adds a debug flag to its extras
 * each time they are read.
 */
package unnamed;

import com.facebook.react.bridge.ReactApplicationContext;
import com.meituan.android.mrn.engine.EngineState;
import com.meituan.android.mrn.engine.MRNBundle;
import com.meituan.msi.bean.ContainerInfo;

import java.util.Map;

public class MrnContainerInfoProvider implements ContainerInfoProvider {
    class MrnContainerInfo extends ContainerInfo {
        public MrnContainerInfo(String containerVersion, String containerName, String containerBundleId) {
            super(containerVersion, containerName, containerBundleId);
        }

        @Override
        public Map<String, Object> getExtras() {
            // The flag is put again on every read, so it reflects the current debug setting rather
            // than the setting at construction.
            putExtra("isDebug", DebugUtils.isDebugOn());
            return super.getExtras();
        }
    }

    private ReactApplicationContext reactContext;

    public MrnContainerInfoProvider(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    @Override
    public ContainerInfo getContainerInfo() {
        EngineState engineState = ReactEngineLookup.getEngineState(this.reactContext);
        // Missing engine state or a missing bundle gives an empty bundle id instead of null.
        MRNBundle bundle = engineState == null ? null : engineState.bundle;
        return new MrnContainerInfo("3.1216.402-boss-merge.2", "mrn", bundle == null ? "" : bundle.name);
    }
}
