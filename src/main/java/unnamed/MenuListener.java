package unnamed;

/**
 * Listener type that MenuReportAdapter holds for its report page (ForwardingListener); the adapter
 * calls no method on it.
 */
public interface MenuListener {
}
