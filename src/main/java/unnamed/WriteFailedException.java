/*
 * A BleException preset with 104 and a fixed write-failure message.
 */
package unnamed;

public class WriteFailedException extends BleException {
    public WriteFailedException() {
        super(104, "write Character failed");
    }
}
