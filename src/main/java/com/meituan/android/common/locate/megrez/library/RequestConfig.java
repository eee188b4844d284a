/*
 * Describes one location-update request: auto mode, or manual mode with an explicit start
 * position, plus a callback interval. The two nested subclasses fix the mode at construction, so
 * callers do not set the flag by hand. checkValid is what SensorAPI.requestUpdate consults before
 * it registers a request. StartLocation holds the initial latitude, longitude, altitude, heading,
 * cep and speed, and it checks the heading range and that both coordinates are non-zero.
 */
package com.meituan.android.common.locate.megrez.library;

import android.location.Location;

import com.meituan.android.common.locate.megrez.library.utils.MegrezLogUtils;

/**
 * 用于配置不同Sensor请求的启动类型，并管理一些属性的保存
 * 主要设计点要明确：区分自动模式和手动模式的不同配置
 */

public class RequestConfig {

    /**
     * Auto mode stores no start location, so validity depends only on the interval.
     */
    public static class AutoStartMode extends RequestConfig {
        public AutoStartMode(long callbackInterval) {
            super(true, callbackInterval, null);
        }
    }

    /**
     * Manual mode is valid only if the start location passes its own checkValid.
     */
    public static class ManualStartMode extends RequestConfig {

        public ManualStartMode(long callbackInterval, StartLocation startLocation) {
            super(false, callbackInterval, startLocation);
        }
    }

    private boolean isAutoMode;
    private long callbackInterval;
    private StartLocation mStartLocation;

    /**
     * Manual mode with interval 0 and no start location, so checkValid fails until
     * setStartLocation is called.
     */
    public RequestConfig() {
        isAutoMode = false;
    }

    public RequestConfig(boolean autoMode, long callbackInterval, StartLocation startLocation) {
        this.isAutoMode = autoMode;
        this.callbackInterval = callbackInterval;
        this.mStartLocation = startLocation;
    }

    public boolean checkValid() {
        // Only negative intervals are rejected; 0 passes, -1 fails.
        if (callbackInterval < 0) {
            MegrezLogUtils.d("exception:interval too short");
            return false;
        }

        // A null start location fails in manual mode; otherwise the result is the location's own
        // check.
        if (!isAutoMode) {
            if (mStartLocation == null) {
                MegrezLogUtils.d("exception:not valid force mode params");
                return false;
            } else {
                return mStartLocation.checkValid();
            }
        }
        // Auto mode ignores any start location that was set through the setter.
        return true;
    }

    public long getCallbackInterval() {
        return callbackInterval;
    }

    public StartLocation getStartLocation() {
        return mStartLocation;
    }

    public boolean isAutoMode() {
        return isAutoMode;
    }

    public void setAutoMode(boolean autoMode) {
        this.isAutoMode = autoMode;
    }

    public void setCallbackInterval(long callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public void setStartLocation(StartLocation startLocation) {
        this.mStartLocation = startLocation;
    }

    /**
     * 所有初始位置信息的保存都用经纬度
     */
    public static class StartLocation {

        double latitude;
        double longitude;
        double heading;
        double altitude;
        // 提供外面设置cep
        double cep;
        double speed;

        public StartLocation(double latitude, double longitude, double altitude, double heading,
                double cep, double speed) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.heading = heading;
            this.altitude = altitude;
            this.cep = cep;
            this.speed = speed;
        }

        /**
         * Defaults cep to 1.0 and speed to 0, but latitude and longitude stay 0, so checkValid
         * fails until both are set.
         */
        public StartLocation() {
            cep = 1.0;
            speed = 0;
        }

        /**
         * The bearing becomes the heading, and the coordinates come from the Location.
         */
        @Deprecated
        public StartLocation(Location location, double bearing, double cep, double speed) {
            this(location.getLatitude(), location.getLongitude(),
                    location.getAltitude(),
                    bearing,
                    cep,
                    speed);
        }

        public double getAltitude() {
            return altitude;
        }

        public double getCep() {
            return cep;
        }

        public double getHeading() {
            return heading;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getSpeed() {
            return speed;
        }

        public void setAltitude(double altitude) {
            this.altitude = altitude;
        }

        public void setCep(double cep) {
            this.cep = cep;
        }

        public void setHeading(double heading) {
            this.heading = heading;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public void setSpeed(double speed) {
            this.speed = speed;
        }

        public boolean checkValid() {
            // 验证航向
            if (heading < -180 || heading > 180) {
                return false;
            }

            // 验证经纬度
            if (latitude == 0 || longitude == 0) {
                return false;
            }
            return true;
        }
    }

}
