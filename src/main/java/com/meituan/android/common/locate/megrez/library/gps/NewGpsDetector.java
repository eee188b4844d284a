/*
 * Watches the passive location provider and GpsStatus events to decide when GPS becomes usable or
 * is lost, and tells AbsGpsDetector's listeners. Construction starts a timer job that registers
 * both listeners and stops once neither registration throws SecurityException.
 * GpsStatusChangeDetector owns the status listener and re-registers it when status events stop
 * arriving, either via a 5-minute watchdog or when a location arrives 6 s after the last event.
 * Each satellite-status event calls updateSatelliteInfo, which computes an average SNR and a
 * good-SNR count. It passes these with the latest speed to GNSSModelApply, and an edge-triggered
 * state change decides whether to notify got or lost.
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
import android.os.Handler;
import android.os.Looper;

import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSModelApply;
import com.meituan.android.common.locate.megrez.library.gps.algo.GNSSSpeedInfo;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;
import com.meituan.android.common.locate.megrez.library.utils.TimerJob;

import java.util.Iterator;

import unnamed.PrivacyLocationHook;

/**
 * <pre>
 *
 *      初始阶段: 获得LocationManager, 添加passiveGPS监听以及GPSStatus监听,
 *      如果因为权限失败了,还是会每10s继续尝试注册
 *
 * </pre>
 */
public class NewGpsDetector extends AbsGpsDetector {

    private static final String TAG = "NewGpsDetector ";

    private LocationManager mLocationManager;

    /**
     * The last passive location of any provider. Its speed and time feed the GNSS model on every
     * satellite-status event.
     */
    private Location mLatestLocation;

    private TimerJob mGpsRegisterRetry;

    private GpsStatusChangeDetector mGpsStatusDetector;

    private boolean isLastTimeUseGPS = false;

    /**
     * Together with isLastTimeUseGPS this forms the hysteresis state. Only updateSatelliteInfo
     * changes it.
     */
    private boolean isGpsInLosingStatus = true;// 标记GPS是不是可用,默认是不可用,假设当前GPS不可用,去判断GPS数据是不是符合要求

    public NewGpsDetector(Context context, Looper looper) {
        MegrezLogUtils.d("NewGpsDetector init start");
        // With a null context nothing is registered and the manager, status detector and retry job
        // stay null.
        if (context == null) {
            return;
        }

        if (looper == null) {
            looper = Looper.getMainLooper();
        }

        // 初始化参数
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        mGpsStatusDetector = new GpsStatusChangeDetector(looper);
        startRegisterGpsOnInitTask(looper);
        MegrezLogUtils.d("NewGpsDetector init finish");
    }

    @SuppressLint("MissingPermission")
    private void doRegisterGps(Looper looper) throws PermissionLoseException {
        // Removing first means repeated retries leave a single registration of the same listener.
        try {
            mLocationManager.removeUpdates(mPassiveGPSListener);
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
        try {
            mLocationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, 0, 0,
                    mPassiveGPSListener, looper);
        } catch (SecurityException e) {
            MegrezLogUtils.log(e);
            throw new PermissionLoseException();
        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
    }

    private static class PermissionLoseException extends Exception {

    }

    private void startRegisterGpsOnInitTask(final Looper finalLooper) {
        mGpsRegisterRetry = new TimerJob().setRunnable(new Runnable() {
            @Override
            public void run() {
                // Both registrations are attempted on every run. One failing does not skip the
                // other, and the job stops only when neither threw PermissionLoseException.
                boolean isTaskRegisterOk = true;
                try {
                    mGpsStatusDetector.doRegisterGpsStatus();
                } catch (PermissionLoseException e) {
                    isTaskRegisterOk = false;
                    MegrezLogUtils.d("NewGpsDetector permission error,just wait to retry");
                }

                try {
                    doRegisterGps(finalLooper);
                    MegrezLogUtils.d("NewGpsDetector gps status register ok");
                } catch (PermissionLoseException e) {
                    isTaskRegisterOk = false;
                    MegrezLogUtils.d("NewGpsDetector permission error,just wait to retry");
                }

                if (isTaskRegisterOk) {
                    mGpsRegisterRetry.stop();
                    MegrezLogUtils.d("NewGpsDetector no permission error,success gps register");
                }
            }
        }).setInterval(10 * 1000).setMaxRetryTime(5);

        mGpsRegisterRetry.start();
    }

    private LocationListener mPassiveGPSListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            MegrezLogUtils.d("NewGpsDetector new passive gps got");
            // No provider or null check is made here: every passive location is stored and
            // forwarded, unlike a GPS-only filter.
            mLatestLocation = location;
            notifyNewGPSLocationGot(location);
            // Runs after the listeners are notified and may re-register the status listener if
            // status events have gone quiet.
            mGpsStatusDetector.notifyNewLocation(location);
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
     * 该类只负责保证GpsStatusListener注册有效, 卫星状态的实际处理在
     * {@link NewGpsDetector#updateSatelliteInfo()}
     * <pre>
     *     主要的功能如下
     *
     *      1. 保证GpsStatusListener可以正常执行: 注册完GpsStatusListener后,
     *      有一个定时任务去检查,如果周期内(5分钟)都没有被调用,则重新尝试注册GpsStatusListener.
     *
     *          1.1 怎么知道周期内被调用? 检查时间戳mLastGpsStatusUpdateTimestamp, 每次event回来,都更新这个时间戳
     *      2. 有了定位包时,如果超过6秒没有GpsStatus回调,也尝试重新注册
     *
     * </pre>
     */
    private class GpsStatusChangeDetector {

        /**
         * Wall-clock time of the last re-registration attempt, used for a 30-second throttle.
         * Registrations made by the startup job do not update it.
         */
        private long mLastRegisterGpsTime = 0;

        /**
         * Wall-clock time of the last status event of any kind. At 0, before any event, the first
         * location already counts as overdue.
         */
        private long mLastGpsStatusUpdateTimestamp = 0;

        private TimerJob mGpsStatusListenerWatcher;

        private Handler handler;


        public GpsStatusChangeDetector(Looper looper) {
            handler = new Handler(looper);
            mGpsStatusListenerWatcher = new TimerJob().setInterval(5 * 60 * 1000)
                    .setRunnable(new Runnable() {

                        @Override
                        public void run() {
                            //距离最近一次GpsStatus回调,不超过5分钟就当它GpsStatusListener是完好的,否则就马上尝试去注册
                            if (System.currentTimeMillis() - mLastGpsStatusUpdateTimestamp < 5 * 60 * 1000) {
                                return;
                            }
                            MegrezLogUtils.d("NewGpsDetector timer invoke tryRegisterGpsStatus");
                            tryRegisterGpsStatus();
                        }
                    });
            // Every status event calls startAtNextInterval again, so the watchdog keeps being
            // pushed back while events flow and only fires after a quiet interval.
            mGpsStatusListenerWatcher.startAtNextInterval();
        }


        private GpsStatus.Listener mGpsStatusListener = new GpsStatus.Listener() {

            @Override
            public void onGpsStatusChanged(int event) {
                mLastGpsStatusUpdateTimestamp = System.currentTimeMillis();
                mGpsStatusListenerWatcher.startAtNextInterval();
                switch (event) {

                    // Event sent when GPS system has started.
                    case GpsStatus.GPS_EVENT_STARTED:
                        try {
                            MegrezLogUtils.d("NewGpsDetector  gps event started");
                        } catch (Throwable e) {
                            MegrezLogUtils.log(e);
                        }
                        break;

                    // Event sent when GPS system has stopped.
                    case GpsStatus.GPS_EVENT_STOPPED:
                        try {
                            MegrezLogUtils.d("NewGpsDetector  gps event stopped");
                            // The switch state is only logged. Unlike a stopped-event reset, no
                            // state is cleared and no loss is reported here.
                            boolean isGpsOpen = true;
                            try {
                                isGpsOpen = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                                MegrezLogUtils.d("NewGpsDetector  gps switch:" + isGpsOpen);
                            } catch (Exception e) {
                                MegrezLogUtils.log(e);
                            }
                        } catch (Throwable e) {
                            MegrezLogUtils.log(e);
                        }
                        break;

                    // Event sent when the GPS system has first fix the location.
                    case GpsStatus.GPS_EVENT_FIRST_FIX:
                        try {
                            MegrezLogUtils.d("NewGpsDetector  gps event first fix");
                        } catch (Throwable e) {
                            MegrezLogUtils.log(e);
                        }
                        break;

                    // Event sent periodically to report GPS satellite status.
                    case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                        try {
                            updateOuterSatelliteInfo();
                        } catch (Throwable e) {
                            MegrezLogUtils.log(e);
                        }
                        break;
                }
            }
        };

        private void doRegisterGpsStatus() throws PermissionLoseException {
            try {
                // Removing before adding keeps a single registration of the listener across
                // repeated calls.
                mLocationManager.removeGpsStatusListener(mGpsStatusListener);
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
            }
            try {
                mLocationManager.addGpsStatusListener(mGpsStatusListener);
            } catch (SecurityException e) {
                MegrezLogUtils.log(e);
                throw new PermissionLoseException();
            } catch (Throwable e) {
                MegrezLogUtils.log(e);
            }
        }

        public void notifyNewLocation(Location location) {
            // 有定位点回来,但距离上次gps status回调已超过6秒,就重新注册gps status监听一次
            if (System.currentTimeMillis() - mLastGpsStatusUpdateTimestamp < 6 * 1000) {
                return;
            }
            MegrezLogUtils.d("NewGpsDetector notifyNewLocation invoke register gps status");
            tryRegisterGpsStatus();
        }

        @SuppressLint("MissingPermission")
        public void tryRegisterGpsStatus() {
            // 距离上次注册GpsStatusListener大于30s再做操作
            if (System.currentTimeMillis() - mLastRegisterGpsTime < 30 * 1000) {
                return;
            }

            // The timestamp is set before registering, so a failed attempt also blocks retries for
            // 30 seconds.
            mLastRegisterGpsTime = System.currentTimeMillis();

            // 先解注册,再注册
            try {
                doRegisterGpsStatus();
            } catch (PermissionLoseException e) {
            }
            MegrezLogUtils.d("NewGpsDetector tryRegisterGpsStatus ok");
        }

        private void updateOuterSatelliteInfo() {
            NewGpsDetector.this.updateSatelliteInfo();
        }
    }

    @SuppressLint("MissingPermission")
    private void updateSatelliteInfo() {
        try {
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
            int GPSOvereSNRZeroCnt = 0;
            while (it.hasNext()) {
                GpsSatellite g = it.next();

                // A null satellite aborts without evaluating, so state and notifications stay as
                // they were.
                if (g == null) {
                    return;
                }

                ++maxSatellites;
                float snf = g.getSnr();
                if (snf > 25) {
                    ++count;
                }
                // The compound assignment narrows the running sum to int, so the total and the
                // average below are whole numbers.
                GPSOvereSNRZeroCnt += snf;
            }

            // 平均信噪比
            if (maxSatellites != 0) {
                // SNRs of 30, 20 and 10 give a sum of 60, an average of 20 and a good count of 1,
                // since only 30 exceeds 25. With no satellites the sum stays 0.
                GPSOvereSNRZeroCnt = GPSOvereSNRZeroCnt / maxSatellites;
            }
            MegrezLogUtils.d("NewGpsDetector  avgSnr:" + GPSOvereSNRZeroCnt + " goodSnrCount:" + count);
            // Only a model result of 0 counts as GPS usable. Without any location, speed 0 and
            // time 0 are passed.
            boolean isNowUseGPS = GNSSModelApply
                    .GNSSOrInertialSwitch(GPSOvereSNRZeroCnt, count,
                            mLatestLocation != null ? new GNSSSpeedInfo(
                                    mLatestLocation.getSpeed(),
                                    mLatestLocation.getTime())
                                    : new GNSSSpeedInfo(0, 0)) == 0;

            // Got is reported only when the state is lost and both the previous and current
            // verdicts agree on the switch to usable. Lost is the mirror case, so each transition
            // notifies once.
            if (isGpsInLosingStatus && (!isLastTimeUseGPS) && isNowUseGPS) {
                //由GPS丢失到获得GPS
                notifyGpsSignalGot();
                isGpsInLosingStatus = false;
            } else if ((!isGpsInLosingStatus) && isLastTimeUseGPS && (!isNowUseGPS)) {
                //由GPS获得到GPS丢失
                notifyGpsSignalLost();
                isGpsInLosingStatus = true;
            }

            isLastTimeUseGPS = isNowUseGPS;


        } catch (Throwable e) {
            MegrezLogUtils.log(e);
        }
    }

    @Override
    protected String getTags() {
        return TAG;
    }
}
