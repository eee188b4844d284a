package unnamed;

/**
 * Common type of the metrics listeners (traffic records, stats, reports).
 */
public interface BaseListener {
}
