/*
 * Tracks whether successive location fixes fall inside any fence of a shared FenceOption and
 * reports status codes to listeners. start resets the state and subscribes to MtLocationManager
 * updates. Each fix passes through handleLocation, which converts GPS-provider coordinates with
 * LocationUtils.gps2Mars, tests the fences and posts status codes to a main-thread Handler, where
 * the listeners are called. On an enter or leave transition it also sends the PendingIntent when
 * the event mask has the matching flag. inFence and resetPending carry state from one fix to the
 * next, and stop unsubscribes.
 */
package com.meituan.mars.android.libmain.geofence;

import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.mars.android.libmain.MtLocationManager;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.ArrayList;

import unnamed.FenceRegion;

public class GeoFenceClient {
    public static final int STATUS_FIRST_LOCATE = 0;
    public static final int STATUS_ENTER_FENCE = 1;
    public static final int STATUS_LEAVE_FENCE = 2;
    public static final int STATUS_STAY_IN = 3;
    public static final int STATUS_STAY_OUT = 4;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * When true, the next valid fix is treated as the first one; start sets it, and each handled
     * fix clears it.
     */
    private boolean resetPending = false;

    /**
     * Whether the previous handled fix was inside any fence.
     */
    private boolean inFence = false;

    private ArrayList<GeofenceListener> listeners = new ArrayList<GeofenceListener>();

    private GeoFenceBuilder.FenceOption fenceOption;
    private MtLocationManager locationManager;

    GeoFenceClient(GeoFenceBuilder.FenceOption option) {
        this.fenceOption = option;
        this.locationManager = MtLocationManager.getInstance();
    }

    private void notifyListeners(Integer status) {
        // Calls arrive here through postStatus, which runs on the main looper. An exception from
        // one listener is logged and skips the remaining listeners for that status.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            try {
                synchronized (listeners) {
                    for (GeofenceListener iter : listeners
                            ) {
                        iter.onGeofenceChanaged(status);
                    }
                }
            } catch (Throwable t) {
                LogUtils.log(getClass(), t);
            }
        }
    }

    private void resetState() {
        resetPending = true;
        inFence = false;
    }

    private boolean isInAnyFence(Location location, boolean isChinaLoc) {
        // Returns true at the first fence that contains the location; with no fences it returns
        // false.
        for (FenceRegion iter : fenceOption.fences
                ) {
            if (iter.contains(location, isChinaLoc))
                return true;
        }
        return false;
    }

    private void handleLocation(Location normalizeLoc) {
        // An invalid fix changes neither inFence nor resetPending, so a pending reset waits for
        // the next valid fix.
        if (normalizeLoc == null || !LocationUtils.isValidLocation(normalizeLoc)) {
            LogUtils.d("GeoFenceClient location null");
            return;
        }
        LogUtils.d("GeoFenceClient " + normalizeLoc.getLatitude() + "," + normalizeLoc.getLongitude());
        if (normalizeLoc.getProvider().equalsIgnoreCase(LocationManager.GPS_PROVIDER)) {
            // Overwrites the coordinates of the passed Location in place before the fence test.
            double[] location = LocationUtils.gps2Mars(
                    new double[]{normalizeLoc.getLatitude(), normalizeLoc.getLongitude()});
            normalizeLoc.setLatitude(location[0]);
            normalizeLoc.setLongitude(location[1]);
        }
        boolean isInGeofence = isInAnyFence(normalizeLoc, false);

        if (!resetPending) {
            // Compares the new result with the previous fix; for example, previously outside and
            // now inside posts ENTER_FENCE.
            if (isInGeofence && !inFence) {
                postStatus(STATUS_ENTER_FENCE);
            } else if (!isInGeofence && inFence) {
                postStatus(STATUS_LEAVE_FENCE);
            } else if (isInGeofence && inFence) {
                postStatus(STATUS_STAY_IN);
            } else if (!isInGeofence && !inFence) {
                postStatus(STATUS_STAY_OUT);
            }
        } else {
            // The first fix after start posts FIRST_LOCATE followed by STAY_IN or STAY_OUT, never
            // ENTER or LEAVE; the Handler runs them in that order.
            postStatus(STATUS_FIRST_LOCATE);
            if (isInGeofence) {
                postStatus(STATUS_STAY_IN);
            } else if (!isInGeofence) {
                postStatus(STATUS_STAY_OUT);
            }
        }

        if (fenceOption.pendingIntent != null) {
            // Uses inFence before the update below; after start inFence is false, so a first fix
            // inside a fence sends the intent when the IN flag is set, even though listeners
            // receive STAY_IN.
            if (isInGeofence && !inFence && hasEventFlag(GeoFenceBuilder.FENCE_EVENT_IN)
                    || !isInGeofence && inFence && hasEventFlag(GeoFenceBuilder.FENCE_EVENT_OUT)) {
                try {
                    fenceOption.pendingIntent.send();
                } catch (Throwable t) {
                    LogUtils.log(getClass(), t);
                }
            }

        }

        // Must come after the intent check, which needs the previous state.
        inFence = isInGeofence;
        resetPending = false;
    }

    public void registerGeofenceListener(GeofenceListener l) {
        synchronized (listeners) {
            listeners.add(l);
        }
    }

    public void removeGeofenceListener(GeofenceListener l) {
        synchronized (listeners) {
            listeners.remove(l);
        }
    }

    public void start() {
        // Reset before subscribing, so the first delivered fix takes the first-locate path.
        resetState();
        locationManager.requestLocationUpdates(
                "all",
                1000, 0, locationListener);
    }

    private void postStatus(final int status) {
        // Posting moves listener calls onto the main thread whatever thread delivered the fix, in
        // posting order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(status);
            }
        });
    }


    /**
     * The same listener instance goes to requestLocationUpdates and removeUpdates, so stop can
     * unsubscribe it.
     */
    private ILocationChangeListener locationListener = new ILocationChangeListener() {
        @Override
        public void onLocationChanged(MtLocation loc) {
            handleLocation(loc);
        }

        @Override
        public void onError(MtLocation loc) {
            LogUtils.d("GeoFenceClient error:" + loc.getMessage());
        }
    };

    private final boolean hasEventFlag(int flag) {
        // Example: mask 3 & 2 equals 2, so the flag is set; mask 1 & 2 equals 0, so it is not.
        return (fenceOption.eventMask & flag) == flag;
    }

    public void addGeoFence(FenceRegion fenceRegion) throws IllegalArgumentException {
        // Changes the shared option, so the next handled fix is tested against the new list.
        fenceOption.addFence(fenceRegion);
    }

    public void removeGeoFence(FenceRegion fenceRegion) {
        fenceOption.removeFence(fenceRegion);
    }

    public void stop() {
        locationManager.removeUpdates(locationListener);
    }
}
