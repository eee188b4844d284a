/*
 * Listens to the passive location provider and the legacy GpsStatus callbacks, and decides when
 * GPS becomes usable or is lost. Each GPS-provider fix is stored with its receive time and fed to
 * an interval estimator and an accuracy cache. Each satellite-status event recounts satellites and
 * combines the counts with fix freshness and accuracy into a usable/unusable verdict. Only a
 * change in that verdict between consecutive events fires notifyGpsSignalGot or
 * notifyGpsSignalLost. A stopped event with the GPS switch off clears the stored state and reports
 * loss. The passive listener and the status listener share these fields and both run on the given
 * looper.
 */
package com.meituan.android.common.locate.megrez.library.gps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.Utils;

import java.util.Iterator;
import java.util.LinkedList;

import unnamed.PrivacyLocationHook;

public class LegacyGpsDetector extends AbsGpsDetector {
    private static final String TAG = "LegacyGpsDetector ";

    private LocationManager mLocationManager;
    /**
     * Separate from AbsGpsDetector's private field of the same name. It is set by the passive
     * listener, cleared by resetGpsInfo, and read by the accuracy check.
     */
    private Location mLastGpsLocation;
    /**
     * Value is SystemClock.elapsedRealtime at the last GPS fix. 0 means no fix since start or
     * reset, and the satellite check then treats GPS as active.
     */
    private long mLastReceiveGpsLocationTime = 0;
    private TimeIntervalEstimater mPassiveGPSGapTimeEstimater = new TimeIntervalEstimater();
    private GpsLocCache mGpsLocCache = new GpsLocCache();

    private Looper looper;

    public LegacyGpsDetector(Context context, Looper looper) {
        // 初始化参数
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.looper = looper;
        // mPassiveGPSListener and mGpsStatusListener are declared further down but are initialised
        // before this constructor body runs, so both are non-null here.
        registerGPS();
    }

    @SuppressLint("MissingPermission")
    private void registerGPS() {
        // Both registrations share one try. If requestLocationUpdates throws, the status listener
        // is not added either, and the failure is only logged with no retry.
        try {
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0,
                    mPassiveGPSListener, looper);
            mLocationManager.addGpsStatusListener(mGpsStatusListener);
        } catch (Throwable e) {
            MegrezLogUtils.d(e.getMessage());
        }
    }

    private void unreigsterGps() {
        try {
            mLocationManager.removeUpdates(mPassiveGPSListener);
            mLocationManager.removeGpsStatusListener(mGpsStatusListener);
        } catch (Throwable e) {
            MegrezLogUtils.d(e.getMessage());
        }
    }

    private LocationListener mPassiveGPSListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            if (location == null) {
                return;
            }

            // 确认是GPS的
            if (!LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
                return;
            }

            mLastGpsLocation = location;
            mLastReceiveGpsLocationTime = SystemClock.elapsedRealtime();

            // The outcome is only logged. The location is stored and forwarded either way.
            if (Utils.isValidInertStartLocation(location)) {
                MegrezLogUtils.d("LegacyGpsDetector record valid start location");
            } else {
                MegrezLogUtils.d("LegacyGpsDetector not a valid location,not record");
            }

            // Feeds the interval estimator and accuracy cache that the next satellite-status event
            // reads to judge freshness and precision.
            mPassiveGPSGapTimeEstimater.putTime(SystemClock.elapsedRealtime());
            mGpsLocCache.putLoc(location);

            notifyNewGPSLocationGot(location);

            if (MegrezLogUtils.isLogEnable()) {
                MegrezLogUtils.d("LegacyGpsDetector onLocationChanged got passiveGPS");
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("lat:" + location.getLatitude());
                stringBuilder.append("lng:" + location.getLongitude());
                stringBuilder.append("bearing:" + (location.hasBearing() ? location.getBearing() : 0));
                stringBuilder.append(
                        "accuracy:" + (location.hasAccuracy() ? location.getAccuracy() : 0));
                MegrezLogUtils.d("LegacyGpsDetector onLocationChanged " + stringBuilder.toString());
            }
        }

        /**
         * Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
         */
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        /**
         * Provider被enable时触发此函数，比如GPS被打开
         */
        @Override
        public void onProviderEnabled(String provider) {
        }

        /**
         * Provider被disable时触发此函数，比如GPS被关闭
         */
        @Override
        public void onProviderDisabled(String provider) {
        }
    };


    /**
     * Inside this class the simple name GpsStatusListener refers to this inner class, not to the
     * listener type that AbsGpsDetector keeps.
     */
    private class GpsStatusListener implements GpsStatus.Listener {

        private boolean isNowUseGPS = false;
        private boolean isLastTimeUseGPS = false;
        /**
         * isGpsInLosingStatus is the reported state. isLastTimeUseGPS is the previous raw verdict.
         * Notifications fire only when both disagree with the new verdict, so each transition is
         * reported once.
         */
        private boolean isGpsInLosingStatus = true;// 标记GPS是不是可用,默认是不可用,假设当前GPS不可用,去判断GPS数据是不是符合要求

        private int mGpsGoodSNRCount = 0;// GPS当中的信号强度大于25的GPS数量
        private int mGpsFixedCount = 0;
        private int mGpsViewedCount = 0;

        // 当前定位点的误差最大值不得大于35
        private static final int MAX_LOST_GPS_ACCURACY_LIMIT = 35;


        @SuppressLint("MissingPermission")
        private void updateSatelliteInfo() {
            try {
                // A null status, a null iterator or a null satellite returns early and leaves the
                // previous three counts unchanged.
                GpsStatus gpsStatus = PrivacyLocationHook.getGpsStatus(mLocationManager, null);
                if (gpsStatus == null) {
                    return;
                }
                Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
                if (it == null) {
                    return;
                }

                int maxSatellites = 0;
                int count = 0;
                int fixCount = 0;
                try {
                    while (it.hasNext()) {
                        GpsSatellite g = it.next();
                        if (g == null) {
                            return;
                        }
                        if (g.usedInFix()) {
                            fixCount++;
                        }
                        maxSatellites++;
                        // Only SNR strictly above 25 counts as good, so a satellite at exactly 25
                        // is not counted.
                        if (g.getSnr() > 25) {
                            count++;
                        }
                    }
                } catch (Throwable e) {

                }
                mGpsViewedCount = maxSatellites;
                mGpsGoodSNRCount = count;
                mGpsFixedCount = fixCount;
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
            }
        }

        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                // Event sent when GPS system has started.
                case GpsStatus.GPS_EVENT_STARTED:
                    try {
                        MegrezLogUtils.d("LegacyGpsDetector  gps event started");
                    } catch (Throwable e) {
                        MegrezLogUtils.log(e);
                    }
                    break;

                // Event sent when GPS system has stopped.
                case GpsStatus.GPS_EVENT_STOPPED:
                    try {
                        MegrezLogUtils.d("LegacyGpsDetector  gps event stopped");
                        boolean isGpsOpen = false;
                        try {
                            // If the provider query throws, isGpsOpen stays false and the stop is
                            // handled as if the GPS switch were off.
                            isGpsOpen = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                        } catch (Exception e) {
                        }
                        if (!isGpsOpen) {
                            resetGpsInfo();
                            // Loss is reported only if GPS was last reported as got, so repeated
                            // stop events do not notify twice.
                            if (!isGpsInLosingStatus) {
                                notifyGpsSignalLost();
                                isGpsInLosingStatus = true;
                            }
                            isLastTimeUseGPS = false;
                            mGpsFixedCount = 0;
                            mGpsGoodSNRCount = 0;
                            mGpsViewedCount = 0;
                            MegrezLogUtils.d("LegacyGpsDetector  gps switch closed");
                        }
                    } catch (Throwable e) {
                        MegrezLogUtils.log(e);
                    }
                    break;

                // Event sent when the GPS system has first fix the location.
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    // do nothing;
                    break;

                // Event sent periodically to report GPS satellite status.
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    try {
                        updateSatelliteInfo();
                        boolean isEnoughSatellite = false;
                        boolean isEnoughSNR = false;
                        boolean isHighPrecision = true;
                        boolean isGpsActive = true;

                        // 定位时候使用的卫星不少于4颗
                        if (mGpsFixedCount >= 4) {
                            isEnoughSatellite = true;
                        }

                        if (mGpsGoodSNRCount >= 4) {
                            isEnoughSNR = true;
                        }

                        // Precision fails only when the last accuracy exceeds 35 and is also the
                        // largest in the cache. With cache [10, 40] and last 40 it fails. With
                        // cache [50, 40] and last 40 it stays high because 50 is larger.
                        if (mLastGpsLocation != null && mLastGpsLocation.hasAccuracy()
                                && mLastGpsLocation.getAccuracy() > MAX_LOST_GPS_ACCURACY_LIMIT) {
                            if (mGpsLocCache.isMaxAccuracyNum(mLastGpsLocation.getAccuracy())) {
                                isHighPrecision = false;
                            }
                        }

                        if (mLastReceiveGpsLocationTime != 0) {
                            // The fix is stale after twice the average gap. With an average of
                            // 1200 ms, no fix for 2400 ms marks GPS inactive. Before 3 samples
                            // exist, 1000 ms is used, giving a 2000 ms window.
                            long timeInterval = mPassiveGPSGapTimeEstimater.isValid() ? mPassiveGPSGapTimeEstimater
                                    .getAvgTimeInterval() : 1000L;
                            if (SystemClock.elapsedRealtime() - mLastReceiveGpsLocationTime >= 2 * timeInterval) {
                                isGpsActive = false;
                            }
                        } else {
                            isGpsActive = true;
                        }

                        if (isEnoughSatellite && isEnoughSNR && isGpsActive && isHighPrecision) {
                            isNowUseGPS = true;
                        } else {
                            isNowUseGPS = false;
                        }

                        MegrezLogUtils.isLogEnable();

                        // Got is reported only when the state is lost, the previous verdict was
                        // unusable and the current one is usable. Lost is reported only on the
                        // mirror case.
                        if (isGpsInLosingStatus && (!isLastTimeUseGPS) && isNowUseGPS) {
                            //由GPS丢失到获得GPS
                            notifyGpsSignalGot();
                            isGpsInLosingStatus = false;
                        } else if ((!isGpsInLosingStatus) && isLastTimeUseGPS && (!isNowUseGPS)) {
                            //由GPS获得到GPS丢失
                            notifyGpsSignalLost();
                            isGpsInLosingStatus = true;
                        }

                        // Kept even when no notification fires, so the next event compares against
                        // this verdict.
                        isLastTimeUseGPS = isNowUseGPS;

                        MegrezLogUtils.d("LegacyGpsDetector after sync,isNowUseGPS:" + isNowUseGPS
                                + " isLastTime:" + isLastTimeUseGPS);
                    } catch (Throwable e) {
                        MegrezLogUtils.log(e);
                    }
                    break;
            }
        }

        /**
         * Clears only the fix-related state. The satellite counts and status flags are reset by
         * the caller.
         */
        public void resetGpsInfo() {
            mLastReceiveGpsLocationTime = 0;
            mLastGpsLocation = null;
            mPassiveGPSGapTimeEstimater.reset();
            mGpsLocCache.reset();
        }
    }

    private GpsStatusListener mGpsStatusListener = new GpsStatusListener();


    /**
     * GPS定位点时间间隔计算器：计算位置点的时间
     */
    private static class TimeIntervalEstimater {
        /**
         * putTime removes from the head only when the size exceeds 5 before adding, so the queue
         * holds at most 6 timestamps.
         */
        private static final int MAX_VALUE = 5;
        private static final int NUMBER_VALID_TO_ESTIMATE = 3;
        LinkedList<Long> mTimeQueue = new LinkedList<Long>();
        private final static long DEFAULT_GPS_TIME_INTERVAL = 1500;

        /**
         * 获取平均时间间隔,最小为1000
         */
        public long getAvgTimeInterval() {
            long totalAvg = 0;
            long total = 0;
            // Below 3 samples the default 1500 is returned. The satellite check only calls this
            // once isValid is true.
            if (mTimeQueue.size() < NUMBER_VALID_TO_ESTIMATE) {
                return DEFAULT_GPS_TIME_INTERVAL;
            }
            for (int i = 1; i < mTimeQueue.size(); i++) {
                long t = mTimeQueue.get(i) - mTimeQueue.get(i - 1);
                total += t;
            }
            // Mean of consecutive gaps. For times 0, 1000 and 2200 the gaps are 1000 and 1200, so
            // 2200 / 2 gives 1100. An average of 900 would be raised to 1000.
            totalAvg = total / (mTimeQueue.size() - 1);
            MegrezLogUtils.d("LegacyGpsDetector totalAvg:" + totalAvg + " size:" + mTimeQueue.size());
            if (totalAvg > 1000) {
                return totalAvg;
            }
            return 1000;
        }

        /**
         * 传入时间
         *
         * @param time
         */
        public void putTime(long time) {
            if (mTimeQueue.size() > MAX_VALUE) {
                mTimeQueue.removeFirst();
            }
            mTimeQueue.addLast(time);
        }

        public boolean isValid() {
            return mTimeQueue.size() >= NUMBER_VALID_TO_ESTIMATE;
        }

        public void reset() {
            mTimeQueue.clear();
        }
    }

    /**
     * Keeps recent GPS accuracies, at most 6 for the same reason as the interval queue. Locations
     * without accuracy are skipped.
     */
    private static class GpsLocCache {

        private static final int MAX_VALUE = 5;
        LinkedList<Float> mQueue = new LinkedList<Float>();

        /**
         * 检查当前精度是不是积压的精度最大值,如果是则返回true,否则返回false
         *
         * @param accuracy
         * @return
         */
        public boolean isMaxAccuracyNum(float accuracy) {
            Iterator<Float> floatIt = mQueue.iterator();
            while (floatIt.hasNext()) {
                //如果集合中有更大的误差值直接返回false
                float acc = floatIt.next();
                // Equal values do not return false, so a value that ties the cached maximum still
                // counts as the maximum. An empty cache returns true.
                if (accuracy < acc) {
                    return false;
                }
            }
            return true;
        }

        /**
         * 把GPS的精度放入缓存
         *
         * @param loc
         */
        public void putLoc(Location loc) {

            if (loc == null) {
                return;
            }

            if (!loc.hasAccuracy()) {
                return;
            }

            if (mQueue.size() > MAX_VALUE) {
                mQueue.removeFirst();
            }

            mQueue.addLast(loc.getAccuracy());
        }

        public void reset() {
            mQueue.clear();
        }
    }

    @Override
    protected String getTags() {
        return TAG;
    }
}
