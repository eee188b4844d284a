package unnamed;

/**
 * Failure of an operator one-key log-in step: an error code and its message.
 */
public class NetworkException extends Exception {

    private final int code;

    public NetworkException(ErrorCode4 errorCode) {
        this(errorCode.getCode(), errorCode.getDetail());
    }

    public NetworkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
