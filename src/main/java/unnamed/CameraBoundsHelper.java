/*
 * Turns a stored camera-update message into a CameraPosition that fits its lat/lng bounds.
 * toCameraPosition dispatches on the message type. The two plain bounds types use
 * cameraPositionForBoundsRect with fitting enabled. The pixel-size type uses padBoundsPosition,
 * and any other type yields null. The message is set once in the constructor and read by every
 * path.
 */
package unnamed;

import com.sankuai.meituan.mapsdk.core.MapEngine;
import com.sankuai.meituan.mapsdk.core.ProjectionImpl;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

public class CameraBoundsHelper
{
    private CameraUpdateMessage config;
    
    public CameraBoundsHelper(final CameraUpdateMessage config) {
        this.config = config;
    }
    
    // centres the requested size inside the view by adding half the free space to the padding
    private CameraPosition padBoundsPosition(final MapEngine map) {
        final int m = this.config.width;
        final int n = this.config.height;
        final ProjectionImpl projectionImpl = (ProjectionImpl)map.getMapController().getProjection();
        final int n2 = (int)projectionImpl.getWidth();
        final int n3 = (int)projectionImpl.getHeight();
        // When a requested dimension is not positive or is not smaller than the view, the free
        // space would be zero or negative, so only the message's own padding is used.
        if (m <= 0 || n <= 0 || m >= n2 || n >= n3) {
            final CameraUpdateMessage config = this.config;
            return map.cameraPositionForBounds(config.bounds, new int[] { config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom });
        }
        // Example: a 1080-pixel-wide view and a requested width of 600 give 240 extra on the left
        // and on the right, leaving a 600-pixel box in the middle.
        final int n4 = (n2 - m) / 2;
        final int n5 = (n3 - n) / 2;
        final CameraUpdateMessage config2 = this.config;
        return map.cameraPositionForBounds(config2.bounds, new int[] { config2.paddingLeft + n4, config2.paddingTop + n5, config2.paddingRight + n4, config2.paddingBottom + n5 });
    }
    
    private CameraPosition toBoundsPosition(final MapEngine map, final boolean fitBounds) {
        final CameraUpdateMessage config = this.config;
        return map.cameraPositionForBoundsRect(config.bounds, new int[] { config.paddingLeft, config.paddingTop, config.paddingRight, config.paddingBottom }, fitBounds);
    }
    
    public CameraPosition toCameraPosition(final MapEngine map) {
        final CameraUpdateMessage.Type type = this.config.type;
        CameraPosition boundsPosition = null;
        // NEW_LATLNG_BOUNDS and NEW_LATLNG_BOUNDS_RECT share the rect path; a type outside the
        // three handled ones leaves boundsPosition null.
        if (type != CameraUpdateMessage.Type.NEW_LATLNG_BOUNDS && type != CameraUpdateMessage.Type.NEW_LATLNG_BOUNDS_RECT) {
            if (type == CameraUpdateMessage.Type.NEW_LATLNG_BOUNDS_WITH_PIXEL) {
                boundsPosition = this.padBoundsPosition(map);
            }
        }
        else {
            boundsPosition = this.toBoundsPosition(map, true);
        }
        return boundsPosition;
    }
}
