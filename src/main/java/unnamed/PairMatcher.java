/*
 * Declares a pair of checks of data at a location path against a string pattern.
 */
package unnamed;

public interface PairMatcher {
    boolean matchesPair(String pattern, Object data, Object locationPath);
    boolean differsPair(String pattern, Object data, Object locationPath);
}
