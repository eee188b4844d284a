package unnamed;

/**
 * The app's listener that {@link PrivacyInitializer} hands to {@link AppInitializer} at start-up;
 * the privacy SDK asks nothing of it.
 */
public interface InitListener {
}
