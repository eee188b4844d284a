package unnamed;

/**
 * The outcome of a shortcut operation: success, or a failure code with its message.
 */
public class OperationResult {
    private final boolean success;
    private final int code;
    private final String message;

    private OperationResult(boolean success, int code, String message) {
        this.success = success;
        this.code = code;
        this.message = message;
    }

    public static OperationResult success() {
        return new OperationResult(true, 0, "");
    }

    public static OperationResult fail(int code, String message) {
        return new OperationResult(false, code, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
