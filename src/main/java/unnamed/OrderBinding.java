/*
 * Marker interface adding no members to TextEventListener.
 */
package unnamed;

public interface OrderBinding extends TextEventListener {
}
