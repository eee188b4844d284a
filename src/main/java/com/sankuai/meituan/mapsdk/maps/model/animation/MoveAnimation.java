/*
 * Describes moving a map object to the latitude/longitude held in position.
 */
package com.sankuai.meituan.mapsdk.maps.model.animation;

import com.sankuai.meituan.mapsdk.maps.model.LatLng;

public class MoveAnimation extends Animation2 {
    private LatLng position;//移动后的点

    public LatLng getPosition() {
        return position;
    }

}
