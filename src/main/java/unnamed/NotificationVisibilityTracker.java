package unnamed;

/**
 * Remembers whether the notification list is on screen.
 */
public final class NotificationVisibilityTracker {
    public static final NotificationVisibilityTracker INSTANCE = new NotificationVisibilityTracker();

    private volatile boolean visible;

    private NotificationVisibilityTracker() {
    }

    /** Records whether the notification list is on screen. */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
