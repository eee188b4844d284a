package unnamed;

/**
 * Listener of a full-screen ad page: a skip (with the way it was skipped) or a tap on the ad.
 */
public interface DialogActionListener {

    /**
     * Called when the ad is left; index tells how (1 the skip button, 2 the count-down ran out).
     */
    void onIndexSelected(int index);

    /**
     * Called when the ad itself is tapped.
     */
    void onAction();
}
