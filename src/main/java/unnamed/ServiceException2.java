/*
 * Unchecked exception with a message and an optional cause, so callers need not declare it.
 */
package unnamed;

public class ServiceException2 extends RuntimeException {

    private static final long serialVersionUID = -2912559384646531479L;

    public ServiceException2(String message) {
        super(message);
    }

    public ServiceException2(String message, Throwable cause) {
        super(message, cause);
    }
}
