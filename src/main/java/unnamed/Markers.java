/*
 * Holds only an empty nested Marker interface, which declares no methods.
 */
package unnamed;

public interface Markers {
    interface Marker {
    }
}
