/*
 * Public holder pairing an untyped result value with an exception.
 */
package unnamed;

public class ValueOrError {

    public Object value;

    public Exception error;

    public ValueOrError(Object value, Exception error) {
        this.value=value;
        this.error=error;
    }
}
