/*
 * Describes shifting a map object to the latitude/longitude stored in position.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class TranslateAnimation extends Animation2 {
    private LatLng position;//平移后经纬度

    public LatLng getPosition() {
        return position;
    }

}
