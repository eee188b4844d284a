/*
 * Unchecked exception that carries only a detail message and no cause.
 */
package unnamed;

public class PassportRuntimeException extends RuntimeException {
    public PassportRuntimeException(String detailMessage) {
        super(detailMessage);
    }
}
