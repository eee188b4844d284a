/*
 * BleException with the fixed code 102 and the caller's description.
 */
package unnamed;

public class ProcessingException extends BleException {
    public ProcessingException(String description) {
        super(102, description);
    }
}
