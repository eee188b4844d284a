/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package unnamed;

public class AppException3 extends Exception {
    public AppException3(String message) {
        super(message);
    }
}
