package unnamed;

/**
 * A listener that receives state change events
 */
public interface StateListener {

    /**
     * Only a success flag is passed; no other detail of the change is given.
     */
    void onStateChanged(boolean success);
}
