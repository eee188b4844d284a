/*
 * Checked exception that carries only a message string.
 */
package unnamed;

public class BusinessException extends Exception {
    public BusinessException(String message) {
        super(message);
    }
}
