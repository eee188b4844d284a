/*
 * Turns compass heading updates into marker or camera rotation. onHeadingChanged throttles the
 * events, adds the screen rotation, normalises the angle and drops small changes. It then acts on
 * mode: it passes the angle to the marker, or it moves the camera to the stored location with that
 * bearing. LocationAdapter exposes an Android Location through the CameraState interface.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.location.Location;
import android.view.Display;
import android.view.WindowManager;

import com.sankuai.meituan.mapsdk.maps.business.CompassListener;
import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.CameraState;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.MapControllerProxy;

public class OrientationTracker implements CompassListener {
    /**
     * Selects the reaction in onHeadingChanged: 4 and 5 update the marker, 6 moves the camera, and
     * any other value only records the bearing.
     */
    private int mode;
    private float bearing;
    private MapControllerProxy marker;
    private Context context;
    private IMTMap map;
    private LatLng location;
    /**
     * Only updated after a reading is accepted, so rejected readings do not extend the 100 ms
     * throttle window.
     */
    private long lastUpdate;

    /**
     * Maps Display.getRotation values 1, 2 and 3 to 90, 180 and -90 degrees; rotation 0, a null
     * context, a missing window manager or any thrown error give 0.
     */
    private static int getDisplayRotation(Context context) {
        try {
            if (context != null) {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    Display display = windowManager.getDefaultDisplay();
                    int rotation = display.getRotation();
                    if (rotation == 1) {
                        return 90;
                    }
                    if (rotation == 2) {
                        return 180;
                    }
                    if (rotation == 3) {
                        return -90;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public void onHeadingChanged(float realBearing) {
        try {
            if (System.currentTimeMillis() - lastUpdate < 100) {
                return;
            }
            // Example: heading 300 on a screen rotated 90 gives 390 % 360 = 30, while heading 200
            // unrotated becomes 200 - 360 = -160 below.
            float finalBearing = (realBearing + getDisplayRotation(context)) % 360;
            if (finalBearing > 180) {
                finalBearing = finalBearing - 360;
            } else if (finalBearing < -180) {
                finalBearing = 360 + finalBearing;
            }
            // Readings within 3 degrees of the stored bearing are dropped; a NaN reading fails
            // this comparison, so it reaches the reset to 0.
            if (Math.abs(bearing - finalBearing) < 3) {
                return;
            } else {
                if (Float.isNaN(finalBearing)) {
                    finalBearing = 0;
                }
                bearing = finalBearing;
            }
            switch (mode) {
                case 4:
                case 5:
                    if (marker != null) {
                        marker.setZoom(finalBearing);
                    }
                    break;
                case 6:
                    IMTMap map = this.map;
                    if (map != null && location != null) {
                        // Keeps the current zoom, so only the stored location and the new bearing
                        // change the view, over 100 ms.
                        CameraPosition camera = new CameraPosition(location, map.getZoomLevel(), 0, bearing);
                        map.moveCamera(CameraUpdateFactory.newCameraPosition(camera), 100, null);
                    }
                    break;
            }
            lastUpdate = System.currentTimeMillis();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(int i) {

    }

    public static final class LocationAdapter implements CameraState {
        private Location location;

        public LocationAdapter(Location location) {
            this.location = location;
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public float getTilt() {
            return location.getBearing();
        }

        @Override
        public float getBearing() {
            return location.getAccuracy();
        }
    }
}
