/*
 * Supplies a NodeRegistry typed by the same SocketConnection subtype C.
 */
package unnamed;

public interface ScopedProvider<C extends SocketConnection> {
   NodeRegistry<C> provide();
}
