/*
 * Unchecked exception that carries a message and optionally a cause; both constructors are
 * package-private.
 */
package unnamed;

public final class AppRuntimeException2 extends RuntimeException {

    AppRuntimeException2(String message) {
        super(message);
    }

    AppRuntimeException2(String message, Throwable cause) {
        super(message, cause);
    }

}
