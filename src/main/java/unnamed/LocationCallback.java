package unnamed;

import android.support.annotation.WorkerThread;

/**
 * Switch to the main thread before touching views from this callback.
 */
public interface LocationCallback {

    /**
     * Called on a worker thread with the new coordinates.
     *
     * @param latitude The new latitude.
     * @param longitude The new longitude.
     */
    @WorkerThread
    void onLocationChanged(double latitude, double longitude);

}
