package unnamed;

/**
 * Told by the assist platform when it becomes able, or no longer able, to show its prompts
 * (whether an activity of the app is in front).
 */
public interface AvailabilityListener {
    void onAvailabilityChanged(boolean available);
}
