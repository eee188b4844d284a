package unnamed;

/**
 * A presenter or view that holds work (requests, subscriptions) to be released when its page goes
 * away.
 */
public interface Destroyable {

    /**
     * Releases what this object holds; called once, when its page is destroyed.
     */
    void onDestroy();

    /**
     * Called when the page goes to the background; nothing to do by default.
     */
    default void onPause() {
    }

    /**
     * Called when the page is shown or hidden; nothing to do by default.
     */
    default void onVisibilityChanged(boolean visible) {
    }
}
