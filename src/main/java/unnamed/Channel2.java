/*
 * Marker interface that adds no members to EventLogger2.
 */
package unnamed;

public interface Channel2 extends EventLogger2 {
}
