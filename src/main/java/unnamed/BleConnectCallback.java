package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;

import com.android.scancenter.scan.data.BleDevice;

/**
 * Hears how a connection to a BLE device goes: its start and end, success or failure, a later
 * disconnect, and (as a BluetoothGattCallback) the GATT events of the connection.
 */
public abstract class BleConnectCallback extends BluetoothGattCallback {

    public abstract void onStart();

    public abstract void onFinish();

    public abstract void onConnectFailure(BleDevice bleDevice, BleException exception);

    public abstract void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status);

    public abstract void onDisconnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int state);
}
