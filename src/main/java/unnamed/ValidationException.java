/*
 * A checked exception whose only state is the message passed to Exception.
 */
package unnamed;

public class ValidationException extends Exception {
    public ValidationException(String s) {
        super(s);
    }
}
