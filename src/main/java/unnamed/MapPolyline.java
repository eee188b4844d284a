/*
 * Polyline overlay that keeps local copies of its width and points and pushes each change to the
 * map by polylineId. updatePoints ignores a removed line and null or empty point lists.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.List;

class MapPolyline extends MapOverlay implements Identifiable {

    private long polylineId;
    private float width;

    private List<LatLng> points;

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        this.width = width;
        // Color and z-index style are reapplied before the width. Unlike updatePoints, this method
        // has no isRemoved check.
        mapView.getMap().updatePolylineStyle(polylineId, ColorConverter.toMapColor(color), options.getZIndex());
        mapView.getMap().setPolylineWidth(polylineId, this.width);
    }

    public void updatePoints(List<LatLng> points, float width) {
        if (isRemoved()) {
            return;
        }
        if (points == null || points.size() == 0) {
            return;
        }
        // A negative width becomes positive, so -3f is stored and applied as 3f.
        this.width = Math.abs(width);
        this.points = points;
        mapView.getMap().setPolylinePoints(polylineId,0,this.points);
        mapView.getMap().setPolylineWidth(polylineId, this.width);
    }

    @Override
    public void remove() {
        super.remove();
        mapView.getMap().removePolyline(polylineId);
    }

    public float getWidth() {
        return width;
    }

    /**
     * Returns the stored list itself, the same one passed to updatePoints.
     */
    public List<LatLng> getPoints() {
        return points;
    }

}
