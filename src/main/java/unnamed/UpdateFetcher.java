package unnamed;

/**
 * Fetches an update; update listeners get it with the version info each callback concerns.
 */
public interface UpdateFetcher {
}
