/*
 * Holds one message string, set once at construction.
 */
package unnamed;

public final class ErrorMessage2 extends AbstractCallbackHolder {
    private String message;

    public ErrorMessage2(String message) {
        this.message = message;
    }
}
