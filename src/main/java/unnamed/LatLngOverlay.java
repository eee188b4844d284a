/*
 * Map route overlay holding a list of points and start, middle and end marker descriptors, and
 * passing alpha and progress on to its two layers. Every operation returns early once the overlay
 * is removed. remove releases the three descriptors to the manager's pool and drops their ids from
 * markerIds.
 */
package unnamed;

import com.meituan.mtmap.rendersdk.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.Collections;
import java.util.List;

public class LatLngOverlay extends AbstractOverlay implements RoutePointsProvider, ExtendedSearchApi {
    private List<LatLng> points;
    private List<String> markerIds;
    private BitmapDescriptor startMarker;
    private BitmapDescriptor middleMarker;
    private BitmapDescriptor endMarker;

    public void applyAlpha(float alpha) {
        if (isRemoved()) {
            return;
        }
        // Alpha is written to two render properties of the main layer; the secondary layer is
        // marked opaque only at exactly full alpha.
        if (mainLayer != null) {
            mainLayer.setProperty(3014, alpha);
            mainLayer.setProperty(4004, alpha);
        }
        if (secondaryLayer!= null) {
            secondaryLayer.setOpaque(alpha == 1f);
        }
    }

    @Override
    public void setProgress(float ppcent) {
        if (isRemoved()) {
            return;
        }
        super.setProgress(ppcent);
        // Both layers receive the inherited progress field after the superclass call, while the
        // delegate, which must be a ProgressListener, gets the raw argument.
        mainLayer.setProperty(3002, progress);
        secondaryLayer.setProperty(3002, progress);
        if (delegate != null) {
            ((ProgressListener) delegate).onProgress(ppcent);
        }
    }

    @Override
    public void remove() {
        if (isRemoved()) {
            return;
        }
        super.remove();
        // Each descriptor is passed to release even when null; only the id removal is guarded.
        manager.getDescriptorPool().release(startMarker);
        if (startMarker != null) {
            markerIds.remove(startMarker.getId());
        }
        manager.getDescriptorPool().release(middleMarker);
        if (middleMarker != null) {
            markerIds.remove(middleMarker.getId());
        }
        manager.getDescriptorPool().release(endMarker);
        if (endMarker != null) {
            markerIds.remove(endMarker.getId());
        }
    }

    @Override
    public List<LatLng> getPoints() {
        // Read-only view backed by the live list, so later changes to points show through it.
        return Collections.unmodifiableList(this.points);
    }
}
