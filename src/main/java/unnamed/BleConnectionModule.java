/*
 * Forwards BLE connection-state events to the bridge under the name "onBLEConnectionStateChange",
 * logging each event's text first. initialize stores the context and bridge and turns forwarding
 * on, and release turns it off again, so events reach the bridge only between those two calls.
 */
package unnamed;

import android.content.Context;

import com.meituan.msi.blelib.bluetooth.BLEConnectionStateChangeEvent;
import com.meituan.msi.module.ApiModule;

public class BleConnectionModule implements ApiModule {

    private EventDispatcher5 bridge;
    private Context context;
    private boolean initialized;

    public void onConnectionStateChanged(BLEConnectionStateChangeEvent event) {
        // Events arriving before initialize() or after release() are dropped rather than published.
        if (!initialized) {
            return;
        }
        LogUtil.log(event.toString());
        bridge.publishData("onBLEConnectionStateChange", event);
    }

    @Override
    public void initialize(Context context, EventDispatcher5 bridge) {
        this.context = context;
        this.bridge = bridge;
        initialized = true;
    }

    @Override
    public void setContainer(MsiApiContext msiApiContext) {
    }

    @Override
    public void release(Context context) {
        initialized = false;
    }
}
