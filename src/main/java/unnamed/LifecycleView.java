package unnamed;

/**
 * A log-in page's view whose presenter follows the page's life cycle.
 */
public interface LifecycleView {
}
