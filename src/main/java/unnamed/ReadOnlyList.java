package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Declares no members of its own and only brings in what KMappedMarker declares.
 */
public interface ReadOnlyList extends KMappedMarker{
}
