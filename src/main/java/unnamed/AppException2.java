/*
 * Checked exception that carries a message and, optionally, the cause it wraps.
 */
package unnamed;

public class AppException2 extends Exception {

    public AppException2(String message) {
        super(message);
    }

    public AppException2(String message, Throwable throwable) {
        super(message, throwable);
    }
}
