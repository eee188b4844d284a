/*
 * Receives compass heading updates and accuracy changes from a compass source.
 */
package com.sankuai.meituan.mapsdk.maps.business;

public interface CompassListener {

    void onHeadingChanged(float heading);

    void onAccuracyChanged(int accuracy);
}
