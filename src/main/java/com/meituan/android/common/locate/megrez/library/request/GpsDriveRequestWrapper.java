/*
 * Auto-mode request that runs inertial positioning only while GPS is lost. Each GPS fix updates
 * the last usable location and the last nonzero speed. On GPS loss those values become the start
 * point in the config, and the wrapper registers with the controller and starts reporting. On GPS
 * recovery it unregisters and stops reporting. isMegrezStarted tracks this inertial phase
 * separately from the base isStarted, which only means the GPS listener is attached.
 */
package com.meituan.android.common.locate.megrez.library.request;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.RequestConfig;
import com.meituan.android.common.locate.megrez.library.gps.GpsDetectorProvider;
import com.meituan.android.common.locate.megrez.library.gps.GpsStatusListener;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.Utils;

public class GpsDriveRequestWrapper extends BaseRequestWrapper {
    private static String TAG = "GpsDriveRequestWrapper ";
    private Location mLastAvailLocation;
    private boolean isMegrezStarted = false;
    private double mLastAvailSpeed;

    public GpsDriveRequestWrapper(MegrezRequestController controller, RequestListener listener, RequestConfig requestConfig) {
        super(controller, listener, requestConfig);
    }

    private GpsStatusListener mGpsListener = new GpsStatusListener() {

        @Override
        public void onNewGpsLocationGot(Location loc) {
            updateLastAvailGpsLocation(loc);
        }

        @Override
        public void onGpsGot() {
            MegrezLogUtils.d(TAG + "onGpsGot");
            // GPS came back with nothing running, so there is nothing to stop.
            if (!isMegrezStarted) {
                MegrezLogUtils.d(TAG + "onGpsLost megrez NOT started.not continue");
                return;
            }
            isMegrezStarted = false;
            stopRealMegrezRequest();
            stopReportOut();
        }

        @Override
        public void onGpsLost() {
            // Repeated loss events are ignored while the inertial request is already running.
            if (isMegrezStarted) {
                MegrezLogUtils.d(TAG + "onGpsLost megrez has started.not continue");
                return;
            }
            if (mLastAvailLocation == null) {
                MegrezLogUtils.d(TAG + "mLastAvailLocation NULL,not continue");
                return;
            }

            if(!Utils.isValidInertStartLocation(mLastAvailLocation)){
                return;
            }

            RequestConfig requestConfig = buildStartLocationConfig(mLastAvailLocation,mLastAvailSpeed);
            if (requestConfig == null) {
                MegrezLogUtils.d(TAG + "not valid requestConfig");
                return;
            }

            //config替换掉自己之前的tryStart点，然后重置tryStart
            refreshCurrentRequestConfig(requestConfig);

            // tryStartMegrezRequest returns early when isMegrezStarted is true, so the flag has to
            // be set after this call, not before.
            tryStartMegrezRequest();
            isMegrezStarted = true;

            //清空上次的tryStart点
            mLastAvailLocation =null;
            mLastAvailSpeed =0;
        }
    };

    /**
     * Returns the wrapper's own config object with a new StartLocation set on it, so it alters the
     * current config even before refreshCurrentRequestConfig stores it. Altitude is not set.
     */
    private RequestConfig buildStartLocationConfig(Location loc, double speed) {
        if (loc == null) {
            return null;
        }

        if (!Utils.isValidInertStartLocation(loc)) {
            return null;
        }

        RequestConfig requestConfig = getRequestConfig();
        RequestConfig.StartLocation startLocation = new RequestConfig.StartLocation();
        startLocation.setLatitude(loc.getLatitude());
        startLocation.setLongitude(loc.getLongitude());
        startLocation.setSpeed(speed);
        float gpsbearing =  loc.getBearing();
        float megrezhead;
        // Maps a Location bearing in [0, 360) to (-180, 180], e.g. 270 becomes -90, while 180
        // stays 180.
        if (gpsbearing > 180)
        {
            megrezhead = gpsbearing - 360;
        }
        else {
            megrezhead = gpsbearing;
        }
        startLocation.setHeading(megrezhead);
        startLocation.setCep(1);
        MegrezLogUtils.d(TAG + "build tryStart loc" + loc.getAltitude()  + "," + loc.getLongitude());
        requestConfig.setStartLocation(startLocation);
        return requestConfig;
    }

    /**
     * Only the inertial phase stops; the GPS listener stays attached, so a later GPS loss can
     * start it again.
     */
    @Override
    protected void onError(int errorCode) {
        tryStopMegrezRequest();
    }

    //启动megrez定位
    private void tryStartMegrezRequest() {
        MegrezLogUtils.d(TAG + "startRealMegrezRequest");
        if (isMegrezStarted) {
            return;
        }
        startRealMegrezRequest();
        startReportOut();
        MegrezLogUtils.d(TAG + "start request ok");
    }

    //关闭megrez定位
    private void tryStopMegrezRequest() {
        if (!isMegrezStarted) {
            return;
        }
        stopRealMegrezRequest();
        stopReportOut();
        isMegrezStarted = false;
    }

    /**
     * Only subscribes to GPS status; nothing reaches the engine until GPS is lost.
     */
    @Override
    public void onStart() {
        GpsDetectorProvider.getInstance().addGpsStatusListener(mGpsListener);
    }

    @Override
    public void onStop() {
        GpsDetectorProvider.getInstance().removeGpsStatusListener(mGpsListener);
        tryStopMegrezRequest();
    }

    private void updateLastAvailGpsLocation(Location location) {

        if (location == null) {
            return;
        }

        // A missing or zero speed keeps the previous value.
        if(location.hasSpeed() && location.getSpeed() != 0){
            mLastAvailSpeed = location.getSpeed();
            MegrezLogUtils.d(TAG + "is valid speed" + mLastAvailSpeed);
        }

        // Only a valid fix replaces the stored one; an invalid fix leaves the last valid one in
        // place.
        if (Utils.isValidInertStartLocation(location)) {
            MegrezLogUtils.d(TAG + "is valid tryStart loc,recordit");
            mLastAvailLocation = location;
        }

    }


}
