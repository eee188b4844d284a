package com.sankuai.meituan.mapsdk.maps.interfaces;

import android.location.Location;

import unnamed.LocationInfo;

/**
 * 自定义当前定位源的接口
 */

public interface LocationSource {

    /**
     * Activates this provider.
     *
     * @param onLocationChangedListener callback for reporting location to the client.
     */
    void activate(OnLocationChangedListener onLocationChangedListener);

    /**
     * Deactivates this provider.
     */
    void deactivate();

    /**
     * Extends the deprecated OnLocationChangedListener, so one object receives both location
     * updates and LocationInfo status, and implementers must still provide onLocationChanged.
     */
    interface ExtendedLocationSource extends OnLocationChangedListener {

        /**
         * 定位状态回调监听
         *
         * @param info LocationInfo 定位状态结果信息
         */
        void setStatusListener(LocationInfo info);
    }

    /**
     * Provides a callback to the location provider.
     */
    @Deprecated
    interface OnLocationChangedListener {
        /**
         * Notifies that the location has changed.
         *
         * @param location the current updated location.
         */
        @Deprecated
        void onLocationChanged(Location location);
    }
}
