/*
 * A checked exception that carries a long code alongside its message.
 */
package unnamed;

public class ErrorCodeException3 extends Exception {
    private long code;

    public ErrorCodeException3(String message, long code) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
