package unnamed;

/**
 * The payload delivered together with a string to a result callback.
 */
public interface ResultPayload {
}
