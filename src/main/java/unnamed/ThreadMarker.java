package unnamed;

/**
 * Marks the threads that a thread factory made as its own; it declares no members.
 */
public interface ThreadMarker {
}
