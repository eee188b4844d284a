package unnamed;

/**
 * Base of the per-type message handlers. A message is checked before it is sent: {@link #prepare}
 * is the entry, it runs {@link #validate}, which runs {@link #checkSubmit}, which holds the checks
 * every message shares. A subclass overrides the step its version names and calls super for the
 * shared checks. Each returns 0 when the message passes, otherwise an error code.
 */
public class BaseMessageHandler {
    protected final HandlerContext context;

    public BaseMessageHandler(HandlerContext context) {
        this.context = context;
    }

    public HandlerContext getContext() {
        return context;
    }

    public int prepare(BaseMessage3 message) {
        return validate(message);
    }

    public int validate(BaseMessage3 message) {
        return checkSubmit(message);
    }

    /**
     * The shared checks: a message must be there; 10100 otherwise, the code the handlers use for a
     * message they can't take.
     */
    public int checkSubmit(BaseMessage3 message) {
        if (message == null) {
            return 10100;
        }
        return 0;
    }
}
