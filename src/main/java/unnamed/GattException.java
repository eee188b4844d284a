/*
 * Exception for a failed GATT operation, carrying the BluetoothGatt and its status, and passing
 * code 101 with a fixed message to BleException.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;

public class GattException extends BleException {

    private BluetoothGatt gatt;
    private int gattStatus;

    public GattException(BluetoothGatt gatt, int gattStatus) {
        super(101, "Gatt Exception Occurred! ");
        this.gatt = gatt;
        this.gattStatus = gattStatus;
    }

    @Override
    public String toString() {
        return "ConnectException" +
                   "{gattStatus=" + gattStatus +
                   ", bluetoothGatt=" + gatt +
                   "} " + super.toString();
    }
}
