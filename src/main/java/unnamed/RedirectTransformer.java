package unnamed;

/**
 * Takes a QueryChain route and returns the route to use in its place.
 */
public interface RedirectTransformer {
    QueryChain transform(QueryChain route);
}
