package unnamed;

public class OperationCanceledException extends RuntimeException
{
    /**
     * Creates an exception with the message "The operation has been canceled.".
     */
    public OperationCanceledException()
    {
        this(null);
    }

    /**
     * Creates an exception with the message given by the parameter
     *
     * @param message the message to use for this exception
     */
    public OperationCanceledException(String message)
    {
        // A null message falls back to the default text, so getMessage never returns null.
        super(message == null ? "The operation has been canceled." : message);
    }
}
