/*
 * Fills gaps in GPS with inertial navigation. A passive location listener records the latest GPS
 * fix with its timing and accuracy, and a GPS status listener decides on each satellite update
 * whether GPS is currently usable. When GPS goes from usable to unusable, startInertial hands the
 * last valid fix to megrezManager and schedules a timeout. When GPS becomes usable again, the
 * timeout fires or onStop runs, stopInertial resets the shared fix state and passes a reason
 * string to setProvider. Inertial fixes come back through inertialListener and are delivered as
 * ordinary locations; onStart must run first to register both listeners.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.updater.ConfigCenter;
import com.meituan.mars.android.libmain.utils.LogUtils;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * description: 惯性定位器, 负责定位
 */
public class InertialLocator extends BaseLocator {

    /**
     * 惯导采集时长
     */
    private long collectDuration = 300000;

    private boolean inertialPending = false;

    /**
     * 上次定时使用了GPS
     */
    private boolean lastUsedGps = false;

    /**
     * 上次update GPS的时间，用于判断是否丢了GPS
     */
    private long lastGpsTime = 0;

    /**
     * 定时抖动判断类
     */
    private IntervalTracker gpsIntervalTracker = new IntervalTracker();

    /**
     * 精准度抖动判断类
     */
    private AccuracyTracker accuracyTracker = new AccuracyTracker();

    /**
     * GPS 定位管理
     */
    private LocationManager locationManager;

    /**
     * Most recent GPS-provider fix, valid or not; only the accuracy check in the status listener
     * reads it, and reset clears it.
     */
    private Location lastLocation;

    /**
     * Set only after startInertial passes all its checks, and cleared by stopInertial and onStop;
     * it keeps a running session from being started twice and keeps a stopped one from being
     * stopped again on every status update.
     */
    private boolean inertialStarted = false;

    /**
     * Read once in the constructor; when false, megrezManager stays null and isReady reports false
     * for the object's lifetime.
     */
    private boolean megrezReady;

    private LocationProvider megrezManager;

    /**
     * 设置一个 handler ，采集完成后去掉惯导回调
     */
    @SuppressLint("HandlerLeak")
    private Handler timeoutHandler = new Handler() {
        // The no-argument Handler uses the creating thread's Looper, so the locator must be built
        // on a thread that has one; message 1 is the timeout posted by startInertial and removed
        // by stopInertial and onStop.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // 采集完成后，应该主动去掉定导回调
                stopInertial("TimeOut");
                LogUtils.d("InertialLocator end collect because timeout");
            }
        }
    };

    /**
     * gps状态监听器
     */
    private GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        // Results of the last satellite scan, kept between status events and zeroed when the GPS
        // provider is turned off.
        private int fixCount = 0;
        private int goodSnrCount = 0;
        private int satelliteCount = 0;

        @SuppressLint("MissingPermission")
        private void updateSatelliteCounts() {
            try {
                GpsStatus gpsStatus = PrivacyLocationHook.getGpsStatus(locationManager, null);
                if (gpsStatus == null) {
                    return;
                }
                Iterator<GpsSatellite> satelliteIterator = gpsStatus.getSatellites().iterator();
                if (satelliteIterator == null) {
                    return;
                }
                // Counts go into temporaries and are committed together after the loop, so an
                // early return on a null status, iterator or satellite leaves the previous counts
                // in place. Example: six satellites, four used in the fix and five with SNR above
                // 25 give fixCount 4, goodSnrCount 5 and satelliteCount 6.
                int fixCountTmp = 0;
                int goodSnrCountTmp = 0;
                int satelliteCountTmp = 0;
                try {
                    while (satelliteIterator.hasNext()) {
                        GpsSatellite gpsSatellite = satelliteIterator.next();
                        if (gpsSatellite == null) {
                            return;
                        }
                        fixCountTmp += gpsSatellite.usedInFix() ? 1 : 0;
                        satelliteCountTmp += 1;
                        // The threshold is strict, so a satellite at exactly 25 does not count as
                        // good.
                        if (gpsSatellite.getSnr() > 25) {
                            goodSnrCountTmp += 1;
                        }
                    }

                } catch (Throwable ignore) {

                }
                fixCount = fixCountTmp;
                goodSnrCount = goodSnrCountTmp;
                satelliteCount = satelliteCountTmp;
            } catch (Throwable throwable) {
                LogUtils.d("InertialLocator LocationManager getGpsStatus EXCEPTION");
            }
        }

        @Override
        public void onGpsStatusChanged(int event) {
            // The whole switch is guarded so that an exception is logged rather than thrown back
            // into the platform's listener callback.
            try {
                switch (event) {
                    case GpsStatus.GPS_EVENT_STARTED:
                        LogUtils.d("InertialLocator  gps event started");
                        break;
                    case GpsStatus.GPS_EVENT_STOPPED:
                        LogUtils.d("InertialLocator  gps event stopped");
                        boolean isGpsEnabled = false;
                        try {
                            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        } catch (Exception e) {
                            LogUtils.log(getClass(), e);
                        }
                        // A stopped event alone changes nothing. Only when the provider is really
                        // disabled are the fix state and lastUsedGps cleared, so later status
                        // events cannot start inertial navigation until GPS has been usable again.
                        if (!isGpsEnabled) { // no gps switch
                            reset();
                            lastUsedGps = false;
                            fixCount = 0;
                            goodSnrCount = 0;
                            satelliteCount = 0;
                            LogUtils.d("InertialLocator  gps switch closed");
                        }
                        break;
                    // 收到 GPS 状态更新事件
                    case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                        updateSatelliteCounts();
                        // GPS counts as usable only when all four checks below pass. The accuracy
                        // check passes with no fix, no accuracy, an accuracy of 35 m or less, or
                        // an accuracy smaller than some recent one. Because the fix was already
                        // added to accuracyTracker, the check fails only above 35 m when this fix
                        // is the worst of the last few, e.g. 50 m after 20 m and 30 m.
                        boolean useGps = false;
                        LogUtils.d("InertialLocator  got satellite status," + "Gps Satellite Fix Count:" + fixCount);
                        // 满足的卫星数限制 >= 4
                        boolean isGpsFixNumOK = fixCount >= 4;
                        // at least 4 satellites with signal > 25
                        boolean isGpsGoodSnrCountOK = goodSnrCount >= 4;
                        // is last gps accuracy bigger than 35meter(anyway, we accept gps accuracy less than 35meter)
                        // (lastLocation.hasAccuracy() && lastLocation.getAccuracy() <= 35) or not accuracy instable judged by several continuous gps locations
                        boolean isLastGpsAccuracyOK = (lastLocation == null || !lastLocation.hasAccuracy() || lastLocation.getAccuracy() <= 35 || !accuracyTracker.isAccuracyOk(lastLocation.getAccuracy()));
                        // With no fix since the last reset, the interval check passes. Otherwise
                        // the limit is 1000 ms, or the average gap once three fixes are recorded,
                        // and the last fix must be younger than twice that limit: with a 1500 ms
                        // average, a fix 3000 ms old fails.
                        boolean isGpsIntervalOK = true;
                        if (lastGpsTime == 0) {
                            isGpsIntervalOK = true;
                        } else {
                            long limitedInterval = 1000;
                            if (gpsIntervalTracker.hasEnoughSamples()) {
                                limitedInterval = gpsIntervalTracker.getAverageInterval();
                            }
                            LogUtils.d("InertialLocator gps limit interval time:" + limitedInterval);
                            isGpsIntervalOK = (SystemClock.elapsedRealtime() - lastGpsTime < limitedInterval * 2);
                        }
                        useGps = isGpsFixNumOK && isGpsGoodSnrCountOK && isGpsIntervalOK && isLastGpsAccuracyOK;
                        if (LogUtils.isLogEnabled()) {
                            LogUtils.d("InertialLocator gps time gap:" + (SystemClock.elapsedRealtime() - lastGpsTime));
                            LogUtils.d("InertialLocator isGpsFixNumOK:" + isGpsFixNumOK);
                            LogUtils.d("InertialLocator isGpsGoodSnrCountOK:" + isGpsGoodSnrCountOK);
                            LogUtils.d("InertialLocator isGpsIntervalOK:" + isGpsIntervalOK);
                            LogUtils.d("InertialLocator isLastGpsAccuracyOK:" + isLastGpsAccuracyOK);
                            LogUtils.d("InertialLocator isNowUseGPS:" + useGps);
                            LogUtils.d("InertialLocator isLastTimeUseGPS:" + lastUsedGps);
                        }
                        // Acts only when usability changes. It stops a running session when GPS is
                        // usable again after a non-usable update, and starts one when GPS was
                        // usable last time and is not now. lastUsedGps is updated afterwards, so
                        // each change is handled once.
                        if (inertialStarted && !lastUsedGps && useGps) {
                            // 本次使用且上次不再使用. 彻底停止惯导，等待下次定时
                            LogUtils.d("InertialLocator  stop the InertialManager because got gps again");
                            stopInertial("GpsNotLost");
                        } else if (!inertialStarted && lastUsedGps && !useGps) {
                            // 上次使用gps，这次不再使用. 开始惯导
                            LogUtils.d("InertialLocator  startInertial invoke because no gps");
                            startInertial();
                        }
                        lastUsedGps = useGps;
                        break;
                    default:
                        break;
                }
            } catch (Throwable throwable) {
                LogUtils.log(getClass(), throwable);
            }
        }
    };

    /**
     * gpsListener
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            //location可能为null，过滤掉
            if (location == null) return;

            //不是GPS_PROVIDER则返回
            if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) return;

            lastLocation = location;

            // Recorded on the elapsedRealtime clock, the same clock the interval check compares
            // against, so changes to wall-clock time do not affect it.
            lastGpsTime = SystemClock.elapsedRealtime();
            // Only fixes with nonzero coordinates and a bearing become the start point;
            // startInertial further demands that the fix be no more than 30 s old by wall-clock
            // time.
            if (isValidLocation(location)) {
                LogUtils.d("InertialLocator record valid start location");
                startLocation = location;
            } else {
                LogUtils.d("InertialLocator not a valid location,not record");
            }

            LogUtils.d("InertialLocator MegrezManagerBridge.onPassiveGpsGot");
            MegrezManager.onPassiveLocation(location);

            // Timing and accuracy are recorded for every GPS fix, valid or not, and each tracker
            // keeps only its last six entries.
            gpsIntervalTracker.addTimestamp(SystemClock.elapsedRealtime());
            accuracyTracker.addAccuracy(location);

            if (LogUtils.isLogEnabled()) {
                LogUtils.d("InertialLocator onLocationChanged got passiveGPS");
                LogUtils.d("InertialLocator onLocationChanged "
                        + "lat:" + location.getLatitude()
                        + "lng:" + location.getLongitude()
                        + "bearing:" + (location.hasBearing() ? location.getBearing() : 0)
                        + "accuracy:" + (location.hasAccuracy() ? location.getAccuracy() : 0));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Fixes without an extras bundle are dropped; the rest are tagged with the step and type
     * values below and passed to deliverLocation.
     */
    private LocationProvider.LocationCallback inertialListener = new LocationProvider.LocationCallback() {
        @Override
        public void onLocationChanged(Location location) {
            if (location.getExtras() == null) {
                return;
            }
            location.getExtras().putInt("step", 5);
            location.getExtras().putInt("type", 4);
            LogUtils.d("InertialLocator inert msg got");
            deliverLocation(location);
        }
    };

    public InertialLocator(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        megrezReady = MegrezManager.isEnabled();
        LogUtils.d("InertialLocator isUseMegrezModule:" + megrezReady);
        // Without the module the locator stays inert: megrezManager remains null, so onStart and
        // onStop return at once.
        if (!megrezReady) {
            LogUtils.d("InertialLocator megrez module not ready");
            return;
        }

        // The callback is registered once here; onStop only changes the navigator's provider and
        // does not remove the callback.
        megrezManager = new InertialNavigator(context, this);
        // 用于接收惯导返回的位置, 并送out
        megrezManager.addListener(inertialListener);
    }

    /**
     * Any stored value of 1 or less, including the missing-key default of 0 and a failed read,
     * falls back to 300000 ms, while a null preferences object returns early and keeps the
     * previous duration. Example: a stored 60000 makes sessions last one minute.
     */
    private void loadCollectDuration() {
        long returnedDuration = 0;
        try{
            SharedPreferences preferences = ConfigCenter.getConfigPreferences(LocationCollector.getContext());
            if (preferences == null) {
                return;
            }
            returnedDuration = preferences.getLong("coll_inert_duration", 0);
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }

        if (returnedDuration <= 1) {
            collectDuration = 300000;
        } else {
            collectDuration = returnedDuration;
        }
    }

    @SuppressLint("MissingPermission")
    private void registerListeners() {
        // Asks for passive updates at most every 1000 ms with no distance limit; each registration
        // has its own try, so a failure in one still lets the other register.
        try {
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 1000, 0, locationListener);
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }
        try {
            locationManager.addGpsStatusListener(gpsStatusListener);
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }
    }

    @Override
    protected int onStart() {
        // Returns 4 on every path, whether or not the listeners were registered.
        if (!isReady()) {
            LogUtils.d("InertialLocator megrez not ready,not onStart");
            return 4;
        }
        if (megrezManager != null && !megrezManager.isEnabled()) {
            LogUtils.d("InertialLocator lack of core sensor,so not start the inertialLocator");
            return 4;
        }

        loadCollectDuration();
        // Clearing lastUsedGps means inertial navigation cannot begin until a status event has
        // first found GPS usable.
        inertialPending = false;
        lastUsedGps = false;
        inertialStarted = false;
        LogUtils.d("InertialLocator  onStart");
        registerListeners();
        return 4;
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onStop() {
        if (!isReady()) {
            LogUtils.d("InertialLocator megrez not ready,not onStop");
            return;
        }
        // Resets fix state and cancels any pending timeout before removing both listeners, then
        // switches the navigator with the DefaultCondition reason, as a refused startInertial also
        // does.
        reset();
        inertialStarted = false;
        timeoutHandler.removeMessages(1);
        try {
            locationManager.removeUpdates(locationListener);
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }
        try {
            locationManager.removeGpsStatusListener(gpsStatusListener);
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }
        try {
            if (megrezManager != null) {
                megrezManager.setProvider("DefaultCondition");
            }
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }
        LogUtils.d("InertialLocator  onStop");
    }

    @Override
    public boolean isReady() {
        return megrezReady && megrezManager != null;
    }

    /**
     * 有时会获得位置为0的loc,进行过滤
     */
    public boolean isValidLocation(Location location) {
        // An exactly zero latitude or longitude marks a bogus fix, and a missing bearing also
        // disqualifies it.
        return location != null && location.getLatitude() != 0 && location.getLongitude() != 0 && location.hasBearing();
    }

    /**
     * Called when GPS is switched off, on every stop and in onStop. Clearing startLocation makes
     * startInertial refuse to run until a new valid fix arrives, and clearing lastGpsTime makes
     * the next interval check pass.
     */
    public void reset() {
        startLocation = null;
        lastGpsTime = 0;
        lastLocation = null;
        gpsIntervalTracker.clear();
        accuracyTracker.clear();
    }

    /**
     * Written only by the passive listener for valid fixes, and cleared by reset.
     */
    private Location startLocation;

    public void startInertial() {
        // Three guards run in order: a valid start fix, a fix no older than 30 s (one from 40 s
        // ago is refused), and a navigator that accepts it through isBetterLocation. A refusal or
        // exception at that last step stops inertial mode and resets state.
        if (!isValidLocation(startLocation)) {
            LogUtils.d("InertialLocator no valid start loc,no startInertial.");
            return;
        }
        if (System.currentTimeMillis() - startLocation.getTime() > 30 * 1000) {
            LogUtils.d("InertialLocator gps startloc timeout,no startInertial.");
            return;
        }
        boolean success = false;
        try {
            success = megrezManager != null && megrezManager.isBetterLocation(startLocation);
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }
        if (!success) {
            LogUtils.d("InertialLocator stop inertial because not start ok");
            stopInertial("DefaultCondition");
            return;
        }
        inertialStarted = true;
        // 超过collectDuration后停止惯导
        timeoutHandler.sendEmptyMessageDelayed(1, collectDuration);
        LogUtils.d("InertialLocator startInertial OKstartLocation:" + startLocation.getLatitude() + "," + startLocation.getLongitude() + "hasBearing:" + startLocation.hasBearing());
    }

    public void stopInertial(String busyType) {
        // The timeout is cancelled first so a stale message cannot stop a later session; the
        // reason string is passed on to the navigator's setProvider.
        inertialStarted = false;
        timeoutHandler.removeMessages(1);
        try {
            reset();
            if (megrezManager != null) {
                megrezManager.setProvider(busyType);
            }
        } catch (Throwable throwable) {
            LogUtils.log(getClass(), throwable);
        }
    }

    /**
     * Keeps up to six GPS fix times, because addTimestamp drops the oldest only when more than
     * five are held.
     */
    private static class IntervalTracker {
        LinkedList<Long> timestamps = new LinkedList<>();

        /**
         * Averages consecutive gaps with integer division and floors the result at 1000 ms. Fewer
         * than three samples give 1500, though the status listener asks only after
         * hasEnoughSamples. Example: 0, 1200, 2600, 4000 give gaps summing to 4000 over 3, so
         * 1333.
         */
        public long getAverageInterval() {
            if (timestamps.size() < 3) {
                return 1500;
            }
            long totalAvg = 0;
            for (int i = 1; i < timestamps.size(); i++) {
                totalAvg += timestamps.get(i) - timestamps.get(i - 1);
            }
            totalAvg /= timestamps.size() - 1;
            LogUtils.d("InertialLocator totalAvg:" + totalAvg + " size:" + timestamps.size());
            if (totalAvg <= 1000) {
                return 1000;
            }
            return totalAvg;
        }

        public void addTimestamp(long newOne) {
            if (timestamps.size() > 5) {
                timestamps.removeFirst();
            }
            timestamps.addLast(newOne);
        }

        public boolean hasEnoughSamples() {
            return timestamps.size() >= 3;
        }

        public void clear() {
            timestamps.clear();
        }
    }

    /**
     * Keeps up to six recent accuracy values, in the metres that Location reports.
     */
    private static class AccuracyTracker {
        LinkedList<Float> accuracies = new LinkedList<>();

        /**
         * True when the new value is not smaller than any stored one, including when none are
         * stored; with 10 and 20 stored, 15 gives false and 25 gives true.
         */
        public boolean isAccuracyOk(float newAccuracy) {
            for (Float historyAccuracy : accuracies) {
                if (newAccuracy < historyAccuracy) {
                    return false;
                }
            }
            return true;
        }

        public void addAccuracy(Location l) {
            if (l == null) {
                return;
            }
            if (!l.hasAccuracy()) {
                return;
            }
            if (accuracies.size() > 5) {
                accuracies.removeFirst();
            }
            accuracies.addLast(l.getAccuracy());
        }

        public void clear() {
            accuracies.clear();
        }
    }
}
