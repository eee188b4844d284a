package unnamed;

import android.content.Context;

import com.meituan.msi.blelib.bluetooth.BluetoothDevices;
import com.meituan.msi.module.ApiModule;

/**
 * Sends the devices a Bluetooth scan finds to the page as "onBluetoothDeviceFound".
 */
public class DeviceFoundEvent implements ApiModule {

    private EventDispatcher5 bridge;
    private boolean initialized;

    public void notifyDevices(BluetoothDevices devices) {
        // Devices found before initialize() or after release() are dropped.
        if (!initialized) {
            return;
        }
        bridge.publishData("onBluetoothDeviceFound", devices);
    }

    @Override
    public void initialize(Context context, EventDispatcher5 bridge) {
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
