/*
 * Extends AnimationConfig with a map coordinate exposed through a getter.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MapLocation extends AnimationConfig {
    private LatLng latLng;

    public LatLng getLatLng() {
        return latLng;
    }
}
