/*
 * Abstract base that adds no members to StatsReporter.
 */
package unnamed;

public abstract class AbstractCallback implements StatsReporter {
}
