package unnamed;

/**
 * A client of a carrier's one-key authentication SDK, as a carrier's provider makes it.
 */
public interface AuthClient {
}
