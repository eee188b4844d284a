package unnamed;

/**
 * The owner of a scroll state.
 */
public interface ScrollTarget {
}
