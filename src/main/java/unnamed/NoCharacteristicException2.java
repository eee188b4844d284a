/*
 * BLE failure with the fixed error code 10005 and the message "no characteristic".
 */
package unnamed;

public class NoCharacteristicException2 extends BleException {
    public NoCharacteristicException2() {
        super(10005, "no characteristic");
    }
}
