/*
 * Measures how long it takes, once monitoring starts, for the first location with a valid latitude
 * and longitude to arrive, and reports that time as a metric on a background thread. start2 arms
 * the monitor and records the elapsed-realtime start. setGeoResult stores the latest geo time and
 * type while waiting. onLocation takes the first valid fix and hands a snapshot of the state to
 * logConsumingTime. All four entry points are synchronized on the instance.
 */
package com.meituan.android.common.locate.locator;

import android.os.Build;
import android.os.SystemClock;

import com.meituan.mars.android.libmain.MtLocation;
import com.meituan.android.common.locate.platform.logs.MetricsReporter;
import com.meituan.android.common.locate.provider.AppConfig;
import com.meituan.android.common.locate.provider.ContextProvider2;
import com.meituan.android.common.locate.util.GsonUtils;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.JarvisExecutors;

class DriveDataMonitor {

    private volatile boolean monitoring;
    private volatile boolean waitingForFix;
    private volatile long startElapsedTime;
    private volatile long geoTime;
    private volatile int geoType;

    /**
     * 日志方法
     *
     * @param locateProvider
     * @param from
     * @param firstConsumingTime
     * @param geoType
     * @param geoTime
     */
    private void logConsumingTime(final String locateProvider, final String from, final long firstConsumingTime, final long geoTime, final int geoType, final long start) {
        // The same tags map serves both reports in the mars branch, and geotype is put into it
        // only after the first report call.
        final Map<String, String> tags = buildParams(locateProvider, from, start);

        switch (locateProvider) {
            case "mars":
                MetricsReporter.getInstance().report(tags, Collections.singletonMap("LocateFirstGpsTimeConsuming", firstConsumingTime * 1f));// 从开始监测到得到第一个GPS的时间
                tags.put("geotype", String.valueOf(geoType));
                MetricsReporter.getInstance().report(tags, Collections.singletonMap("LocateGeoTimeConsuming", geoTime * 1f));// 逆地理所消耗的时间
                LogUtils.log("DriveDataMonitoring "+ GsonUtils.getGson().toJson(tags)+" firstConsuming:"+firstConsumingTime+" tempGeoTime:"+geoTime);
                break;
            case "gears":
                MetricsReporter.getInstance().report(tags, Collections.singletonMap("LocateFirstGearsTimeConsuming", firstConsumingTime * 1f));// 从开始监测到第一次定位到GEARS的时间
                LogUtils.log("DriveDataMonitoring "+ GsonUtils.getGson().toJson(tags)+" firstConsuming:"+firstConsumingTime);
                break;
            // Any other provider produces no metric and no log line.
            default:
                break;
        }
    }

    private Map<String, String> buildParams(final String provider, final String from, long driveStartTime) {
        Map<String, String> params = new HashMap<>();
        params.put("from", from);
        params.put("provider", provider);
        // driveStartTime is the SystemClock.elapsedRealtime value recorded by start2, which is
        // milliseconds since boot rather than wall-clock time.
        params.put("driveStartTime", String.valueOf(driveStartTime));
        params.put("sdkversion", String.valueOf(Build.VERSION.SDK_INT));
        final AppConfig config = AppConfig.getInstance(ContextProvider2.getContext());
        params.put("appversion", config.appVersion);
        return params;
    }

    synchronized void start2() {
        // Repeated calls while already monitoring keep the original start time.
        if (!monitoring) {
            startElapsedTime = SystemClock.elapsedRealtime();
            waitingForFix = true;
            monitoring = true;
        }
    }

    synchronized void setGeoResult(long time, int type) {
        // Geo results before start2 or after the first fix are ignored, and a later call before
        // the fix overwrites an earlier one.
        if (waitingForFix && monitoring) {
            geoTime = time;
            geoType = type;
        }
    }

    synchronized void onLocation(MtLocation location) {
        if (waitingForFix && monitoring) {
            if (LocationUtils.isValidLatLon(location)) {
                // Cleared before the report thread is spawned, so only the first valid fix after
                // start2 is measured.
                waitingForFix = false;
                final String provider = location.getProvider();
                final  String from = location.getFrom();
                // Example: start2 at elapsed 10,000 ms and a valid fix at 12,500 ms give a
                // consumingTime of 2,500 ms.
                final long consumingTime = SystemClock.elapsedRealtime() - startElapsedTime;
                // Fields are copied into finals so the background thread reports the values at the
                // moment of the fix, unaffected by later start2 or setGeoResult calls.
                final long tempGeoTime = geoTime;
                final int tempGeoType = geoType;
                final long start = startElapsedTime;
                JarvisExecutors.createThread(new Runnable() {
                    @Override
                    public void run() {
                        logConsumingTime(provider, from, consumingTime, tempGeoTime, tempGeoType, start);
                    }
                }, "DriveDataMonitoring_thread").start();
            }
        }
    }

    synchronized void stop() {
        // waitingForFix is left unchanged, but start2 re-arms both flags because monitoring is now
        // false.
        monitoring = false;
    }
}
