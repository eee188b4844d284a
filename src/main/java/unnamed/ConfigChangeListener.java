package unnamed;

/**
 * Told when the remote configuration it listens to has changed.
 */
public interface ConfigChangeListener {

    void onConfigChanged();
}
