/*
 * BleException carrying the fixed code 10007 and message "property not support".
 */
package unnamed;

public class PropertyNotSupportedException extends BleException {
    public PropertyNotSupportedException() {
        super(10007, "property not support");
    }
}
