package unnamed;

import android.graphics.Point;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * Screen/LatLng conversion of one map implementation, as ProjectionHelper forwards it.
 */
public interface ProjectionDelegate {

    DelegateWrapper getVisibleRegion();

    Point toScreenLocation(LatLng latLng);

    LatLng fromScreenLocation(Point point);
}
