/*
 * Wraps a map marker and forwards position, removal, alpha, visibility and rotation calls to it.
 * Two wrappers are equal when their markers' id strings match.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class MarkerWrapper {

    private MapMarker marker;

    public MarkerWrapper(MapMarker marker) {
        this.marker = marker;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (MarkerWrapper.class != other.getClass()) {
            return false;
        }
        // TextUtils.equals compares the ids and treats two null ids as equal.
        return TextUtils.equals(((MarkerWrapper) other).marker.getId(), this.marker.getId());
    }

    public LatLng getPosition() {
        return marker.getPosition();
    }

    public void remove() {
        marker.remove();
    }

    public void setPosition(@NonNull LatLng latLng) {
        marker.setPosition(latLng);
    }

    public void setAlpha(float alpha) {
        marker.setAlpha(alpha);
    }

    public void setVisible(boolean visible) {
        marker.setVisible(visible);
    }

    public void setRotation(float rotation) {
        marker.setRotation(rotation);
    }

    @Override
    public int hashCode() {
        return marker.hashCode();
    }
}
