/*
 * Provides Bluetooth connection data for the IdentifierProxy interface and reads it from the
 * system BluetoothManager only through a PrivacyPermissionGuard. Each query wraps the manager call
 * in an Action and hands it to runChecked. It also passes an API tag, the caller's service string
 * and the permission names to check. If the constructor could not get the manager, both queries
 * return fallback values without calling the guard: an empty list or STATE_DISCONNECTED.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.meituan.android.privacy.interfaces.IdentifierProxy;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceProvider implements IdentifierProxy {
    private BluetoothManager bluetoothManager;
    private final PrivacyPermissionGuard permissionGuard = new PrivacyPermissionGuard();

    public BluetoothDeviceProvider(@NonNull Context context) {
        // A failure here is only logged, so bluetoothManager stays null and both queries take
        // their fallback path.
        try {
            bluetoothManager = (BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
        } catch (Exception e) {
            Log.e("MtBluetoothMgrImpl2", e.toString());
        }
    }

    // Connected devices for the profile, queried through the permission guard
    @Override
    @SuppressLint("MissingPermission")
    public List<BluetoothDevice> a(String service, int profile) {
        if (bluetoothManager == null) {
            return new ArrayList<>();
        }
        // Checks two permission names, where b checks one, and returns whatever list runChecked
        // gives back.
        return permissionGuard.runChecked("bluetooth.gCDevices", service,
                new String[]{"BlueTooth", "BlueTooth.admin"}, new PrivacyPermissionGuard.Action<List<BluetoothDevice>>() {
                    @Override
                    public List<BluetoothDevice> call() {
                        return bluetoothManager.getConnectedDevices(profile);
                    }
                }, false);
    }

    // Connection state of the device, queried through the permission guard
    @Override
    @SuppressLint("MissingPermission")
    public int b(String service, final BluetoothDevice device, final int profile) {
        if (bluetoothManager == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        Integer res = permissionGuard.runChecked("bluetooth.gCState", service,
                new String[]{"BlueTooth"}, new PrivacyPermissionGuard.Action<Integer>() {
                    @Override
                    public Integer call() {
                        return bluetoothManager.getConnectionState(device, profile);
                    }
                }, false);
        // Unboxing a null result would throw, so null maps to STATE_DISCONNECTED, the same value
        // used when there is no manager.
        return res != null ? res : BluetoothProfile.STATE_DISCONNECTED;
    }
}
