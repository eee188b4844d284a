package unnamed;

/**
 * Adds no members of its own to those inherited from Countable2.
 */
public interface ExtendedCallback extends Countable2 {
}
