/*
 * Typed wrapper for the list that Geometry reads from the "taiwan" key.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import java.util.ArrayList;

public class TaiwanCoordinates extends CoordinateList {
    TaiwanCoordinates(ArrayList<ArrayList<ArrayList<Double>>> coordinate) {
        super(coordinate);
    }
}
