package unnamed;

/**
 * A rule that a host is matched against by a rule matcher.
 */
public interface MatchRule {
}
