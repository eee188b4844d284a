/*
 * Marker interface that extends BaseMarker without adding any methods.
 */
package unnamed;

public interface SourceMarker extends BaseMarker {
}
