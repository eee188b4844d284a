package unnamed;

/**
 * A listener that receives state change events
 */
public interface StateListener {

    /**
     * Only a success flag is passed; no other detail of the change is given.
     */
    void onStateChanged(boolean success);

    /**
     * Sends a feedback report of the app's state, with or without its logs; fails with
     * AppException2 when it cannot be sent.
     */
    void triggerFeedback(boolean withLog) throws AppException2;
}
