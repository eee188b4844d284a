/*
 * Static factories that each wrap a CameraChangeBuilder in a new CameraChange, either with a full
 * camera position or with only a target coordinate. Each call builds a fresh builder, so no state
 * is shared between results.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public final class CameraUpdates {
    public static CameraChange newCameraPosition(@NonNull CameraPosition cameraPosition) {
        CameraChangeBuilder currentCameraBuilder = new CameraChangeBuilder();
        currentCameraBuilder.setCameraPosition(cameraPosition);
        return new CameraChange(currentCameraBuilder);
    }

    public static CameraChange newLatLng(@NonNull LatLng latlng) {
        CameraChangeBuilder currentCameraBuilder = new CameraChangeBuilder();
        currentCameraBuilder.setLatLng(latlng);
        return new CameraChange(currentCameraBuilder);
    }
}
