/*
 * Turns the pending camera update held in a shared CameraUpdateParams into a CameraPosition.
 * getCameraPosition branches on the update type: position-type updates return the stored position
 * as is, while lat/lng updates go through computeLatLngCamera, which takes zoom, bearing and tilt
 * from the params or from the snapshot's camera. Any other type yields null.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.sankuai.meituan.mapsdk.core.LocationSnapshot;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class CameraPositionResolver {
    private CameraUpdateParams mapState;

    public CameraPositionResolver(CameraUpdateParams mapState) {
        this.mapState = mapState;
    }

    private CameraPosition computeLatLngCamera(LocationSnapshot locationSnapshot) {
        double zoom = mapState.zoom;

        LatLng target;
        double bearing;
        double tilt;
        CameraPosition inputCameraPosition = null;
        if (mapState.target == null) {
            return null;
        } else {
            target = mapState.target;
        }

        // A negative zoom means no zoom is known, so zoom, bearing and tilt come from the
        // snapshot; for example, zoom -1 with a snapshot camera at zoom 15 gives zoom 15 with that
        // camera's bearing and tilt, while a known zoom resets bearing and tilt to 0.
        if (zoom < 0) {
            bearing = 0;
            tilt = 0;

            inputCameraPosition = locationSnapshot.a();
            if (inputCameraPosition != null) {
                zoom = inputCameraPosition.zoom;
                bearing = inputCameraPosition.bearing;
                tilt = inputCameraPosition.tilt;
            } else {
                zoom = 10.0;
                MtMapLogger.logError("cameraPosition == null in changeLatLng");
            }
        } else {
            bearing = 0;
            tilt = 0;
        }

        return new CameraPosition.Builder()
                .target(target)
                .bearing((float) bearing)
                .tilt((float) tilt)
                .zoom((float) zoom)
                .build();
    }

    public CameraPosition getCameraPosition(@NonNull LocationSnapshot locationSnapshot) {
        CameraPosition cameraPosition = null;
        CameraUpdateParams.Type actionType = mapState.type;
        if (actionType == CameraUpdateParams.Type.NEW_CAMERA_POSITION || actionType == CameraUpdateParams.Type.NEW_CAMERA_POSITION_WITH_PADDING) {
            cameraPosition = getStoredCamera();
        } else if (actionType == CameraUpdateParams.Type.NEW_LATLNG || actionType == CameraUpdateParams.Type.NEW_LATLNG_ZOOM) {
            // A plain NEW_LATLNG keeps the snapshot's zoom by writing it into the shared params,
            // or -1 when a() gives no camera; that -1 later makes computeLatLngCamera fall back to
            // zoom 10.
            if (actionType == CameraUpdateParams.Type.NEW_LATLNG) {
                mapState.zoom = locationSnapshot.a() != null ? locationSnapshot.a().zoom : -1;
            }
            cameraPosition = computeLatLngCamera(locationSnapshot);
        }
        return cameraPosition;
    }

    private CameraPosition getStoredCamera() {
        return mapState.cameraPosition;
    }
}
