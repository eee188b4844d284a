/*
 * Checked exception that carries an ErrorInfo in a public, reassignable field.
 */
package unnamed;

public class ErrorInfoException extends Exception {
    public ErrorInfo errorInfo;

    public ErrorInfoException(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
