/*
 * Tracks GPS availability and the latest GPS fix, and fans both out to registered listeners.
 * Subclasses detect signal changes and call the protected notify methods. Those methods loop over
 * the shared listener list. One built-in listener is always registered at construction and records
 * every location it is passed. getInertLocationByGps turns that stored fix into heading and motion
 * type, but only while the fix is under 10 seconds old.
 */
package com.meituan.android.common.locate.megrez.library.gps;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.model.InertialLocation;
import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsGpsDetector {

    /**
     * CopyOnWriteArrayList lets the notify loops iterate a snapshot, so a listener may add or
     * remove listeners inside a callback without a ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<GpsStatusListener> mGpsListeners = new CopyOnWriteArrayList<>();
    /**
     * Written only by innerListener, so it always holds the last location given to
     * notifyNewGPSLocationGot. It is private, so subclass fields with the same name are separate.
     */
    private Location mLastGpsLocation;

    /**
     * 内置的监听，给服务自己内部用的
     */
    private GpsStatusListener innerListener = new GpsStatusListener() {
        @Override
        public void onGpsGot() {

        }

        @Override
        public void onGpsLost() {

        }

        @Override
        public void onNewGpsLocationGot(Location location) {
            mLastGpsLocation = location;
        }
    };

    /**
     * Field initializers run before this body, so innerListener is already non-null here and
     * becomes the first entry of the list.
     */
    AbsGpsDetector() {
        addInnerListener();
    }

    /**
     * 添加GPS信号状态变化监听器
     *
     * @param listener
     */
    public void addGpsStatusListener(GpsStatusListener listener) {
        MegrezLogUtils.d(getTags() + "addGpsStatusListener");
        mGpsListeners.add(listener);
    }

    /**
     * 移除GPS信号状态变化监听器
     *
     * @param listener
     */
    public void removeGpsStatusListener(GpsStatusListener listener) {
        MegrezLogUtils.d(getTags() + "removeGpsStatusListener");
        mGpsListeners.remove(listener);
    }

    /**
     * 从最近的GPS位置信息中获取航向和运动类型
     *
     * @return null, 表示获取不到GPS信息 ,不为null,就是有最新的GPS定位信息
     */
    public InertialLocation getInertLocationByGps() {

        if (mLastGpsLocation == null) {
            return null;
        }

        // Compares the wall clock with the fix's own timestamp. A fix stamped 12000 ms ago gives
        // 12000, which exceeds 10000 and returns null.
        long gpsLocationTime = System.currentTimeMillis() - mLastGpsLocation.getTime();

        if (gpsLocationTime > 10 * 1000) {
            return null;
        }

        InertialLocation inertialLocation = new InertialLocation();
        if (mLastGpsLocation.hasBearing()) {
            inertialLocation.setInertHeadingFromGpsBearing(mLastGpsLocation.getBearing());
        }

        if (mLastGpsLocation.hasSpeed()) {
            // Location speed is in metres per second: 5 m/s gives type 1, and 8 m/s or more gives
            // type 2. Without a speed, the motion type keeps InertialLocation's default.
            if (mLastGpsLocation.getSpeed() < 8) {
                inertialLocation.setMotionType(1);
            } else {
                inertialLocation.setMotionType(2);
            }
        }

        return inertialLocation;
    }

    protected void notifyGpsSignalGot() {
        MegrezLogUtils.d(getTags() + "notifyGpsSignalGot");
        for (GpsStatusListener gpsStatusListener : mGpsListeners) {
            gpsStatusListener.onGpsGot();
        }
    }

    protected void notifyGpsSignalLost() {
        MegrezLogUtils.d(getTags() + "notifyGpsLost");
        for (GpsStatusListener gpsStatusListener : mGpsListeners) {
            gpsStatusListener.onGpsLost();
        }
    }

    protected void notifyNewGPSLocationGot(Location location) {
        MegrezLogUtils.d(getTags() + "notifyNewGPSLocationGot");
        for (GpsStatusListener gpsStatusListener : mGpsListeners) {
            gpsStatusListener.onNewGpsLocationGot(location);
        }
    }

    protected abstract String getTags();


    private void addInnerListener() {
        addGpsStatusListener(innerListener);
    }
}
