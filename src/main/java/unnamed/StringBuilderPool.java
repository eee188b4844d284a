package unnamed;

/**
 * Hands out StringBuilders for log formatting. Each call gives an empty builder of its own, so a
 * caller may hold several at once.
 */
public class StringBuilderPool {

    /**
     * An empty builder that no other caller holds.
     */
    public static StringBuilder obtain() {
        return new StringBuilder(256);
    }
}
