package unnamed;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.meituan.android.privacy.interfaces.BluetoothProxy;

/**
 * The installer's Bluetooth proxy: holds the system BluetoothManager. A failed lookup is swallowed
 * and leaves it null, as in BluetoothStateProvider.
 */
public class BluetoothProxyImpl extends ContextHolder2 implements BluetoothProxy {
    private BluetoothManager bluetoothManager;

    public BluetoothProxyImpl(Context context, String pageName) {
        super(context, pageName);
        if (this.context != null) {
            try {
                bluetoothManager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
            } catch (Exception ignored) {
            }
        }
    }
}
