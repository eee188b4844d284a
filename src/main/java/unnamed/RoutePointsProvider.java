/*
 * An identifiable source of a route's map points, given as a list of LatLng.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

public interface RoutePointsProvider  extends Identifiable {
    List<LatLng> getPoints();
}
