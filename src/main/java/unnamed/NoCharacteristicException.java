/*
 * Fixed BleException that always carries code 10004 and the message "no characteristic".
 */
package unnamed;

public class NoCharacteristicException extends BleException {
    public NoCharacteristicException() {
        super(10004, "no characteristic");
    }
}
