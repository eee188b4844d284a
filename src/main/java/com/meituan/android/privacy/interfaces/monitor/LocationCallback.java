/*
 * Callback that receives one location as a latitude and longitude pair.
 */
package com.meituan.android.privacy.interfaces.monitor;

public interface LocationCallback {
    void onLocation(double lat, double lng);
}
