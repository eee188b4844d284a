/*
 * Delivers location results to one ILocationChangeListener, filtered by provider, on a Handler
 * bound to a chosen looper. onLocationGot feeds each fix into per-provider fields and a
 * best-so-far field. The handler's four messages then deliver on a repeating interval, on a
 * distance jump, on an error, or after a timeout. start() must be called before anything is
 * delivered: until then, and again after stop(), the stopped flag makes the handler drop every
 * message. An interval of 0 means one delivery followed by an automatic stop.
 */
package com.meituan.mars.android.libmain;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meituan.mars.android.libmain.defination.Config;
import com.meituan.mars.android.libmain.defination.ILocationChangeListener;
import com.meituan.mars.android.libmain.provider.WifiInfoProvider;
import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LocationUtils;
import com.meituan.mars.android.libmain.utils.LogUtils;

import unnamed.CellInfoProvider;
import unnamed.HeadingProvider;
import unnamed.LocateSnifferReporter;
import unnamed.OfflineFileUtils;

/**
 * description : 按 provider、时间间隔与距离阈值向一个监听者分发定位结果
 */
class LocationListener {

    private Context context;
    /**
     * Selects which stored location is delivered. It stays "all" when the constructor gets a null
     * or empty provider.
     */
    private String provider = "all";
    /**
     * This is the gap in milliseconds between periodic deliveries, and negative input is clamped
     * to 0. The value 0 means single-shot mode.
     */
    private long intervalMillis;
    /**
     * This is measured in metres, and 0 turns off distance-triggered delivery in onLocationGot.
     */
    private int distanceThreshold;

    private ILocationChangeListener listener;
    private LocationHandler handler;

    /**
     * These hold the latest successful fix per provider, written only by updateLocation.
     * getLocationByProvider picks among them, and bestLocation serves "all" and unknown providers.
     */
    private MtLocation marsLocation;
    private MtLocation gearsLocation;
    private MtLocation networkLocation;
    private MtLocation bestLocation;
    /**
     * This holds the last result whose status is not STATUS_SUCCESS; MSG_ERROR_DELIVER hands it to
     * listener.onError.
     */
    private MtLocation errorLocation;
    /**
     * This is the starting point for offline locating. It is loaded in start() only when
     * useOffline is set, and it is passed to clearOfflineStartLocation in stop().
     */
    private MtLocation offlineLocation;

    private WifiInfoProvider wifiInfoProvider;
    private CellInfoProvider cellInfoProvider;

    private boolean useOffline;

    /**
     * These defaults are always overwritten from Config in the constructor. cacheValidMillis is
     * the maximum age, in milliseconds, of a shared cached success that may be delivered directly.
     */
    private long cacheValidMillis = 5000;
    private long timeoutMillis = 15000;
    /**
     * A value of 0 means nothing has been delivered since start or the last stop. While it is 0,
     * each successful fix triggers an immediate interval delivery.
     */
    private long lastDeliverTime = 0;

    private boolean stopped = true;

    LocationListener(Context mContext, String mProvider, long mIntervalMillis, int mDistanceThreshold,
                     Config mConfig, ILocationChangeListener mListener, Looper mLooper) {
        if (!TextUtils.isEmpty(mProvider)) {
            this.provider = mProvider;
        }
        this.context = mContext;
        // For example, -500 becomes 0, so a negative interval behaves as single-shot.
        this.intervalMillis = mIntervalMillis < 0 ? 0 : mIntervalMillis;
        this.distanceThreshold = mDistanceThreshold < 0 ? 0 : mDistanceThreshold;
        this.listener = mListener;

        SharedPreferences configPref = ConfigCenter.getConfigPreferences(context);
        this.useOffline = configPref.getBoolean("useOffline", false);
        this.wifiInfoProvider = WifiInfoProvider.getInstance(context);
        this.cellInfoProvider = CellInfoProvider.getInstance(context);
        // Every message, and therefore every listener callback, runs on this looper. The context's
        // main looper is the fallback when none is given.
        this.handler = new LocationHandler(mLooper == null ? mContext.getMainLooper() : mLooper);

        if (mConfig == null) {
            // A null config is replaced by a default Config, so the cache window and timeout still
            // come from Config getters.
            mConfig = new Config();
        }
        this.cacheValidMillis = mConfig.getCacheValid();
        this.timeoutMillis = mConfig.getTimeOut();

        LogUtils.d("LocationListener cacheValid: " + cacheValidMillis + " timeout: " + timeoutMillis);
    }

    /**
     * Message codes: interval and timeout messages reschedule themselves while the interval is
     * non-zero. Distance and error messages are one-off deliveries queued by onLocationGot and
     * updateLocation.
     */
    private class LocationHandler extends Handler {
        private final static int MSG_INTERVAL_DELIVER = 0;
        private final static int MSG_DISTANCE_DELIVER = 1;
        private final static int MSG_ERROR_DELIVER = 2;
        private final static int MSG_TIME_OUT = 3;

        public LocationHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // This also swallows messages that were already queued when stop() ran, so nothing
            // reaches the listener after stopping.
            if (stopped) {
                LogUtils.d("LocationListener has stopped");
                return;
            }

            switch (msg.what) {
                case MSG_INTERVAL_DELIVER:
                    LogUtils.d("LocationListener MSG_INTERVAL_DELIVER");
                    MtLocation deliverLocation1 = getDeliverLocation();
                    if (deliverLocation1 != null) {
                        LogUtils.d("LocationListener deliver result");
                        lastDeliverTime = System.currentTimeMillis();
                        listener.onLocationChanged(deliverLocation1);
                        LocateSnifferReporter.reportLocation(deliverLocation1);
                        // A successful single-shot delivery stops the listener, which also removes
                        // the pending timeout.
                        if (intervalMillis == 0) {
                            // 单次定位
                            LogUtils.d("LocationListener single locate stop");
                            stop();
                        }
                    }
                    // The next tick is scheduled even when nothing was delivered. The hasMessages
                    // check keeps a single chain, because an immediate message sent by
                    // updateLocation while a delayed tick is pending does not add a second one.
                    // For example, with an interval of 2000 the listener polls about every 2 s.
                    if (intervalMillis != 0 && !handler.hasMessages(MSG_INTERVAL_DELIVER)) {
                        handler.sendEmptyMessageDelayed(MSG_INTERVAL_DELIVER, intervalMillis);
                    }
                    break;
                case MSG_DISTANCE_DELIVER:
                    LogUtils.d("LocationListener MSG_DISTANCE_DELIVER");
                    try {
                        // The result is passed on even if it is null. Any exception from the
                        // listener or the reporter is logged so that the handler keeps running.
                        listener.onLocationChanged(getDeliverLocation());
                        LocateSnifferReporter.reportLocation(getDeliverLocation());
                    } catch (Throwable throwable) {
                        LogUtils.log(throwable);
                    }
                    break;
                case MSG_ERROR_DELIVER:
                    LogUtils.d("LocationListener MSG_ERROR_DELIVER");
                    try {
                        listener.onError(errorLocation);
                    } catch (Throwable throwable) {
                        LogUtils.log(throwable);
                    }
                    break;
                case MSG_TIME_OUT:
                    LogUtils.d("LocationListener MSG_TIME_OUT");
                    MtLocation deliverLocation2;
                    deliverLocation2 = getDeliverLocation();
                    // The timeout reports null only when no deliverable location exists. In
                    // interval mode it re-arms itself every timeoutMillis, so each empty period
                    // can produce another null delivery.
                    if (deliverLocation2 == null) {
                        LogUtils.d("LocationListener time out deliver null");
                        listener.onLocationChanged(null);
                        LocateSnifferReporter.reportSniffer(context);
                    }
                    // In single-shot mode the first timeout always ends the request, whether or
                    // not a location was available.
                    if (intervalMillis == 0) {
                        stop();
                    } else if (!handler.hasMessages(MSG_TIME_OUT)) {
                        handler.sendEmptyMessageDelayed(MSG_TIME_OUT, timeoutMillis);
                    }
                    break;
            }
        }
    }

    /**
     * Tries sources in this order: a fresh success from MtLocationManager's shared cache, then
     * this listener's stored fix for the provider, and finally offline locating. For example, with
     * cacheValidMillis at 5000, a cached success that is 3000 ms old is returned at once, while
     * one that is 6000 ms old falls through.
     */
    private MtLocation resolveDeliverLocation() {

        MtLocation cacheLocation = MtLocationManager.getLocationByProvider(provider);
        if (cacheLocation != null && cacheLocation.getStatusCode() == MtLocation.STATUS_SUCCESS && System.currentTimeMillis() - cacheLocation.getTime() < cacheValidMillis) {
            LogUtils.d("LocationListener getDeliverLocation cache is valiable");
            return cacheLocation;
        }

        MtLocation location = getLocationByProvider();

        if (location == null || !LocationUtils.isValidLocation(location)) {
            LogUtils.d("LocationListener getDeliverLocaiton is null or invalid");

            // Offline locating is used only when it is enabled by config and the provider is "all"
            // or "gears".
            if (useOffline && ("all".equals(provider) || "gears".equals(provider))) {
                MtLocation offlineResult = OfflineFileUtils.getInstance(context).locateWithCellAndWifi(cellInfoProvider.getCellInfos(), wifiInfoProvider.getWifiScanList());
                if (LocationUtils.isValidLocation(offlineResult)) {
                    LocationUtils.addRegeo2Location(offlineResult);
                    return offlineResult;
                }
                // The second attempt uses the stored start point. Its result replaces location
                // only when it is valid; otherwise the null or invalid stored fix is returned as
                // it is.
                if (offlineLocation != null && LocationUtils.isValidLocation(offlineLocation)) {
                    LogUtils.d("LocationListener offlineStartLocation valid");
                    MtLocation startResult = OfflineFileUtils.getInstance(context).locateWithOfflineStart(cellInfoProvider.getCellInfos(), wifiInfoProvider.getWifiScanList(), offlineLocation.getLatitude(), offlineLocation.getLongitude());
                    if (LocationUtils.isValidLocation(startResult)) {
                        LocationUtils.addRegeo2Location(startResult);
                        location = startResult;
                    }
                }
            }
        }
        return location;
    }

    /**
     * Any provider string other than mars, gears or network maps to bestLocation.
     */
    private MtLocation getLocationByProvider() {
        switch (provider) {
            case "mars":
                return marsLocation;
            case "all":
                return bestLocation;
            case "gears":
                return gearsLocation;
            case "network":
                return networkLocation;
            default:
                return bestLocation;
        }
    }

    private MtLocation getDeliverLocation() {
        MtLocation location = resolveDeliverLocation();
        // Whatever source was chosen, including null, passes through HeadingProvider before it is
        // returned.
        HeadingProvider.getInstance().attachHeading(location);
        return location;
    }

    /**
     * Stores one fix. A success updates the best and per-provider fields, and anything else
     * becomes errorLocation and is delivered through onError.
     */
    private void updateLocation(MtLocation location) {
        if (location == null) {
            return;
        }
        if (location.getStatusCode() == MtLocation.STATUS_SUCCESS) {
            if (LocationUtils.isBetterMtLocation(location, bestLocation)) {
                bestLocation = location;
                LogUtils.d("LocationListener better location is updated");
            }
            switch (location.getProvider()) {
                case "mars":
                    LogUtils.d("LocationListener mars location got");
                    marsLocation = location;
                    break;
                case "gears":
                    LogUtils.d("LocationListener gears location got");
                    gearsLocation = location;
                    break;
                case "network":
                    LogUtils.d("LocationListener network location got");
                    networkLocation = location;
                    break;
                default:
                    // 正常不会走 default
                    break;
            }
            // The first success after start is delivered immediately instead of waiting for the
            // next interval tick.
            if (lastDeliverTime == 0) {
                handler.sendEmptyMessage(LocationHandler.MSG_INTERVAL_DELIVER);
            }
        } else {
            errorLocation = location;
            LogUtils.d("LocationListener error got");
            handler.sendEmptyMessage(LocationHandler.MSG_ERROR_DELIVER);
        }
    }

    void onLocationGot(MtLocation location) {
        LogUtils.d("LocationListener onLocationGot");
        if (location == null) {
            LogUtils.d("LocationListener location is null");
            return;
        }

        // Only fixes from the listener's own provider, or any fix when the provider is "all", are
        // compared against the location that would currently be delivered. For example, with a
        // threshold of 100, a fix 150 m away is stored and then delivered at once, while a fix 80
        // m away is only stored.
        if (distanceThreshold != 0 && provider != null && (provider.equals(location.getProvider()) || "all".equals(provider))) {
            Location deliverLocation = getDeliverLocation();
            if (deliverLocation != null) {
                double distance = LocationUtils.meterDistanceBetweenPoints(deliverLocation.getLatitude(), deliverLocation.getLongitude(),
                        location.getLatitude(), location.getLongitude());
                if (distanceThreshold < distance) {
                    // The fix is stored before the message is queued, so the later delivery can
                    // pick it up from the per-provider fields.
                    updateLocation(location);
                    handler.sendEmptyMessage(LocationHandler.MSG_DISTANCE_DELIVER);
                    return;
                }
            }
        }

        updateLocation(location);
    }

    void start() {
        LogUtils.d("LocationListener start");
        if (handler == null) {
            handler = new LocationHandler(context.getMainLooper());
        }
        if (useOffline) {
            offlineLocation = OfflineFileUtils.getOfflineStartLocation();
        }
        stopped = false;
        // Starting queues an immediate delivery and arms the timeout. The hasMessages checks stop
        // repeated start() calls from creating duplicate chains.
        if (!handler.hasMessages(LocationHandler.MSG_INTERVAL_DELIVER)) {
            handler.sendEmptyMessage(LocationHandler.MSG_INTERVAL_DELIVER);
        }
        if (!handler.hasMessages(LocationHandler.MSG_TIME_OUT)) {
            handler.sendEmptyMessageDelayed(LocationHandler.MSG_TIME_OUT, timeoutMillis);
        }
    }

    void stop() {
        LogUtils.d("LocationListener stop");
        // Resetting lastDeliverTime lets the first success after a restart be delivered
        // immediately again.
        stopped = true;
        lastDeliverTime = 0;
        if (handler != null) {
            OfflineFileUtils.clearOfflineStartLocation(offlineLocation);

            if (handler.hasMessages(LocationHandler.MSG_INTERVAL_DELIVER)) {
                handler.removeMessages(LocationHandler.MSG_INTERVAL_DELIVER);
            }
            if (handler.hasMessages(LocationHandler.MSG_DISTANCE_DELIVER)) {
                handler.removeMessages(LocationHandler.MSG_DISTANCE_DELIVER);
            }
            if (handler.hasMessages(LocationHandler.MSG_ERROR_DELIVER)) {
                handler.removeMessages(LocationHandler.MSG_ERROR_DELIVER);
            }
            if (handler.hasMessages(LocationHandler.MSG_TIME_OUT)) {
                handler.removeMessages(LocationHandler.MSG_TIME_OUT);
            }
        }
    }

    public String getProvider() {
        return provider;
    }
}
