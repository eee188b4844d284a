package unnamed;

/**
 * A result, as a result provider returns it.
 */
public interface Result5 {
}
