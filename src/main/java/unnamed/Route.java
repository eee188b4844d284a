package unnamed;

/**
 * A route a provider hands out and a registry keeps track of.
 */
public interface Route {
}
