package unnamed;

/**
 * One recorded logging event, as a result callback delivers it with its index.
 */
public interface EventRecord {
}
