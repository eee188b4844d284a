package unnamed;

/**
 * The defaults are not dismissible, blocking, and a reset that does nothing. Subclasses override
 * these to change them.
 */
public abstract class ToggleableBase extends BaseComponent {
    public boolean isDismissible() {
        return false;
    }

    public boolean isBlocking() {
        return true;
    }

    public void onReset() {
        // default no-op
    }
}
