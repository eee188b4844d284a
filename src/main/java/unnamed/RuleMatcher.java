/*
 * Contract pairing a check of a host against a MatchRule with an int index lookup for a URL.
 */
package unnamed;

public interface RuleMatcher {

    boolean matches(ReactNativeHostDelegate host, MatchRule rule);

    int indexOf(String url);
}
