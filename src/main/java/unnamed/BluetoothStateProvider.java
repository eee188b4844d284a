/*
 * Answers Bluetooth connection queries through the system BluetoothManager, which is looked up
 * once in the constructor from the inherited context. If the context is null or the lookup throws,
 * the manager stays null. Each query then falls back: the state query returns 0 and the device
 * query returns a new empty list.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BluetoothStateProvider extends ContextHolder2 implements com.meituan.android.privacy.interfaces.BluetoothConnectionSource {
    private BluetoothManager bluetoothManager;

    public BluetoothStateProvider(final Context context, final String processName) {
        super(context, processName);
        // A failed lookup is swallowed, so construction never fails here; the null checks in both
        // queries cover it.
        if (this.context != null) {
            try {
                this.bluetoothManager = (BluetoothManager)this.context.getSystemService("bluetooth");
            }
            catch (Exception ex) {}
        }
    }

    @SuppressLint({ "MissingPermission" })
    @Override
    public int getConnectionState(final BluetoothDevice bluetoothDevice, final int profile) {
        if (this.bluetoothManager == null) {
            // 0 equals BluetoothProfile.STATE_DISCONNECTED, so callers see no manager as
            // disconnected.
            return 0;
        }
        return this.bluetoothManager.getConnectionState(bluetoothDevice, profile);
    }

    @SuppressLint({ "MissingPermission" })
    @Override
    public List<BluetoothDevice> getConnectedDevices(final int profile) {
        if (this.bluetoothManager == null) {
            return new ArrayList<BluetoothDevice>();
        }
        return this.bluetoothManager.getConnectedDevices(profile);
    }
}
