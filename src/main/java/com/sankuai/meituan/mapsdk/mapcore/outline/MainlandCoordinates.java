/*
 * Typed wrapper for the list that Geometry reads from the "dalu" key.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import java.util.ArrayList;

public class MainlandCoordinates extends CoordinateList {
    MainlandCoordinates(ArrayList<ArrayList<ArrayList<Double>>> coordinate) {
        super(coordinate);
    }
}
