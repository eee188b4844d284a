/*
 * Maps LatLng to and from PlanePoint on a square Mercator plane of side worldSize; the two methods
 * invert each other and return null for null input.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

/**
 * 解析平面投影类，根据一种解析算法来对应对点与经纬度。
 */
public class MercatorProjection {

    /**
     * 地图的逻辑边长。
     */
    public final double worldSize;

    /**
     * 默认边长的投影。
     */
    public static final MercatorProjection WORLD_PROJECTION = new MercatorProjection(4.0074155889191404E7d);

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }

    public LatLng pointToLatLng(PlanePoint point) {
        if (point == null) {
            return null;
        }
        double x = point.x / worldSize - .5d, y = .5d - point.y / worldSize;
        return new LatLng(90 - Math.toDegrees(Math.atan(Math.exp(-y * 2 * Math.PI)) * 2), x * 360);
    }

    public PlanePoint latLngToPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        // Latitude 0 gives y = 0.5 and longitude 180 gives x = 1; y shrinks as latitude grows, so
        // north lies toward plane y = 0.
        double x = latLng.longitude / 360 + .5, sin = Math.sin(Math.toRadians(latLng.latitude)), y = Math.log((sin + 1) / (1 - sin)) * .5 / (-2 * Math.PI) + .5;
        return new PlanePoint(x * worldSize, y * worldSize);
    }
}
