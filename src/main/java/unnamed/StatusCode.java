/*
 * Holds an int result code and a message; the shared FAILURE is -1 and SUCCESS is 0, both with
 * empty messages.
 */
package unnamed;

public class StatusCode<T> {
    public static final StatusCode FAILURE = new StatusCode<>(-1, "");

    public static final StatusCode SUCCESS = new StatusCode<>(0, "");

    public int code;
    public String message;

    public StatusCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

}
