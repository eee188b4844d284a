/*
 * BLE exception that always uses error code 101 and a fixed message, and keeps the raw GATT
 * status; toString puts that status before the parent's string.
 */
package unnamed;

public class GattStatusException extends BleException {

    private int gattStatus;

    public GattStatusException(int gattStatus) {
        super(101, "Gatt Exception Occurred! ");
        this.gattStatus = gattStatus;
    }

    @Override
    public String toString() {
        return "GattException{" +
                "gattStatus=" + gattStatus +
                "} " + super.toString();
    }
}
