package unnamed;

/**
 * A wrapped runtime exception.
 */
public class WrappedRuntimeException extends RuntimeException {

    /**
     * Keep this value fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = 193141189399279147L;

    /**
     * 包装原异常到运行时异常
     * Constructs with the cause exception.
     *
     * @param cause a Throwable
     */
    public WrappedRuntimeException(Throwable cause) {
        // Stores the cause for getCause(); the message becomes cause.toString(), or null for a
        // null cause.
        super(cause);
    }

}
