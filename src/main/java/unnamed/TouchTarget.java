package unnamed;

/**
 * A child that a touch handler can hand a touch to, found by its index.
 */
public interface TouchTarget {
}
