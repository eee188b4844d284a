/*
 * Creates a DelegatingCallback from a session id and a BleScanCallback delegate.
 */
package unnamed;

public interface SessionFactory {
   DelegatingCallback create(String sessionId, BleScanCallback delegate);
}
