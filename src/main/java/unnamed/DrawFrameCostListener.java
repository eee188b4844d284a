package unnamed;

/**
 * Listener a map view hands to its renderer for per-frame draw cost. The renderer is not part of
 * this build, so nothing calls back on it.
 */
public interface DrawFrameCostListener {
}
