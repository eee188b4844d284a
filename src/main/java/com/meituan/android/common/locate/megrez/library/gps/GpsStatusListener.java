package com.meituan.android.common.locate.megrez.library.gps;

import android.location.Location;

/**
 * Told when the GNSS signal is found or lost, and of each new GNSS fix.
 */
public interface GpsStatusListener {
    void onGpsGot();

    void onGpsLost();

    void onNewGpsLocationGot(Location location);
}
