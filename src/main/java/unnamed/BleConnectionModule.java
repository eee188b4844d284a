package unnamed;

import android.content.Context;

import com.meituan.msi.blelib.bluetooth.BLEConnectionStateChangeEvent;
import com.meituan.msi.module.ApiModule;

public class BleConnectionModule implements ApiModule {

    private EventDispatcher5 bridge;
    private Context context;
    private boolean initialized;

    public void onConnectionStateChanged(BLEConnectionStateChangeEvent event) {
        // Events arriving before b() or after e() are dropped rather than published.
        if (!initialized) {
            return;
        }
        LogUtil.debug(event.toString());
        bridge.publishData("onBLEConnectionStateChange", event);
    }

    @Override
    public void b(Context context, EventDispatcher5 bridge) {
        this.context = context;
        this.bridge = bridge;
        // The flag is set last so events are accepted only once the bridge is assigned.
        initialized = true;
    }

    @Override
    public void d(MsiApiContext msiApiContext) {
    }

    @Override
    public void e(Context context) {
        initialized = false;
    }
}
