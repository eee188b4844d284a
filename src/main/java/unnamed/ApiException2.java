/*
 * Unchecked exception carrying a message and optionally a cause, so callers need not declare it.
 */
package unnamed;

public class ApiException2 extends RuntimeException {
    private static final long serialVersionUID = -1632418723876261839L;

    public ApiException2(String message) {
        super(message);
    }

    public ApiException2(String message, Throwable cause) {
        super(message, cause);
    }
}
