package unnamed;

/**
 * Where a transfer writes what it reads.
 */
public interface OutputSink {
}
