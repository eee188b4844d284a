package unnamed;

/**
 * Declares no members of its own; it adds nothing beyond Listener2.
 */
final class NoOpListener implements Listener2 {
}
