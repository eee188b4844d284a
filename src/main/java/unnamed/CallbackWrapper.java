package unnamed;

/**
 * The event that FeatureConfig posts on the event bus when a request-info callback is set: it carries the
 * callback to the player's parts that subscribe to it.
 */
public class CallbackWrapper {
    private final ConfigCallback callback;

    public CallbackWrapper(ConfigCallback callback) {
        this.callback = callback;
    }

    /** The callback that was set. */
    public ConfigCallback getCallback() {
        return callback;
    }
}
